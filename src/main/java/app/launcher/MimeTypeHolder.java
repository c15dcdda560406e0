/*
 * An immutable wrapper around one MIME type string set at construction.
 */
package app.launcher;

public final class MimeTypeHolder {
    public final String mimeType;

    public MimeTypeHolder(String mimeType) {
        this.mimeType = mimeType;
    }
}
