/*
 * Start and end in milliseconds; the constructor does not check their order.
 */
package app.launcher;

public final class TimeRange {
    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
