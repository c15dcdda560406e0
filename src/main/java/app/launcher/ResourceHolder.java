/*
 * A one-method interface: releaseResources takes no arguments and returns nothing.
 */
package app.launcher;

public interface ResourceHolder {
    void releaseResources();
}
