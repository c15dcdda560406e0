package app.launcher;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

/**
 * The dialog lambdas in one class: kind picks the body; arity and captured go unused.
 * Each body takes the DialogHost it acts on.
 */
public final class DialogOptions implements Function {
    public final int kind;

    public DialogOptions(int arity, int kind, Object captured) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        DialogHost host = (DialogHost) obj;
        switch (kind) {
            case 1:
                // Loading content: a progress indicator.
                host.progress = true;
                break;
            case 2:
            case 3:
            case 6:
                // Learn more, Help: the help site's search for the dialog's title; Read article:
                // its article on restricted settings.
                String page = kind == 6 ? "article/restricted-settings" : "search?query=" + Uri.encode(String.valueOf(host.title));
                host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.app.example/" + page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
        return Unit.INSTANCE;
    }
}
