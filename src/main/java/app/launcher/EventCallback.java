/*
 * Declares one callback that receives an Exception.
 */
package app.launcher;

public interface EventCallback {
    void onError(Exception e);
}
