/*
 * Keeps committed keyboard content as three plain fields, the content URI, its description and the
 * link URI, for use where the platform class is absent.
 */
package app.launcher;

import android.content.ClipDescription;
import android.net.Uri;

/** Content committed from a keyboard, for platforms without InputContentInfo. */
public final class ClipDataCompat {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ClipDataCompat(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
