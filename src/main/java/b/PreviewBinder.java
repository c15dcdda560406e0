package b;

import android.view.View;

/** Binds the shortcut preview layout: options' step with text. */
public final class PreviewBinder {
    public final ShortcutPreviewOptions options;
    public final CharSequence text;

    public PreviewBinder(ShortcutPreviewOptions options, CharSequence text) {
        this.options = options;
        this.text = text;
    }

    public void bind(View view) {
        options.bind(view, text);
    }
}
