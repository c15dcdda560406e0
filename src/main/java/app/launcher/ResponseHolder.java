/*
 * Keeps one untyped request reference, fixed when the object is built.
 */
package app.launcher;

public final class ResponseHolder {
    public final Object request;

    public ResponseHolder(Object request) {
        this.request = request;
    }
}
