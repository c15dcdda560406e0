package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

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
            case 6:
                // Restricted settings: the app's info screen, where Android lets the user allow them.
                Context c = host.context;
                c.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", c.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 2:
            case 3:
                // Learn more, Help: the help site's search for the dialog's title.
                host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.app.example/search?query=" + Uri.encode(String.valueOf(host.title)))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
        return Unit.INSTANCE;
    }
}
