/*
 * Wraps one int tag as a SerializedAnnotation, fixed at construction.
 */
package app.launcher;

public final class IntArgument implements SerializedAnnotation {
    public final int tag;

    public IntArgument(int tag) {
        this.tag = tag;
    }
}
