/*
 * Receives a signed change in a count; LiveCount adds each delta to its total.
 */
package app.launcher;

public interface PoolListener {
    void onCountChanged(int delta);
}
