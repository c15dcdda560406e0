/*
 * Forwards a ColorStateList to the view's background tint; a null tint clears it.
 */
package app.launcher;

import android.content.res.ColorStateList;
import android.view.View;

public final class ViewTinting {
    private ViewTinting() {
    }

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
