/*
 * Stores the timestamps array itself; an array passed in is not copied.
 */
package app.launcher;

public final class SampleInfo {
    public final long[] timestamps;

    public SampleInfo(long... timestamps) {
        this.timestamps = timestamps;
    }
}
