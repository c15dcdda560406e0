/*
 * A one-method interface; SurfaceState keeps an instance as its releasable field.
 */
package app.launcher;

public interface Releasable {
    void stop();
}
