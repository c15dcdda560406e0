/*
 * Keeps a reference to one EditText, fixed at construction.
 */
package app.launcher;

import android.widget.EditText;

public final class TextWatcherHolder {
    public final EditText view;

    public TextWatcherHolder(EditText view) {
        this.view = view;
    }
}
