package app.launcher;

import android.content.Context;

public final class DialogTextResolver {
    private DialogTextResolver() {
    }

    /** Sets host's title to titleRes and returns the text of msgRes, the message to set next. */
    public static CharSequence resolveWithTitle(Context context, int titleRes, DialogHost host, int msgRes) {
        host.setTitle(context.getText(titleRes));
        return context.getText(msgRes);
    }

    public static CharSequence resolve(Context context, int titleRes, DialogHost host, int msgRes) {
        return resolveWithTitle(context, titleRes, host, msgRes);
    }

    /** Sets host's message to msgRes and returns the text of labelRes, the next button's label. */
    public static CharSequence resolveButtonText(Context context, int msgRes, DialogHost host, int mask, int labelRes) {
        DialogBuilder.setMessage(host, context.getText(msgRes), mask);
        return context.getText(labelRes);
    }
}
