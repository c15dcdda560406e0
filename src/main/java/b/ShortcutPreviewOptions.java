package b;

import android.view.View;
import android.widget.TextView;

import bitpit.launcher.R;

/** The binding step of the shortcut preview (two arguments, kind 1, nothing captured): puts the text in the label. */
public final class ShortcutPreviewOptions {
    public ShortcutPreviewOptions(int arity, int kind, Object captured) {
    }

    public void bind(View view, CharSequence text) {
        ((TextView) view.findViewById(R.id.label)).setText(text);
    }
}
