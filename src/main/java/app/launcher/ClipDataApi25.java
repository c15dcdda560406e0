package app.launcher;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content committed from a keyboard, held by the platform's own class. */
public final class ClipDataApi25 {
    public final InputContentInfo info;

    public ClipDataApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
