package app.launcher;

/** A keyframe: the value at startFrame and the value at endFrame (null for the last). */
public final class KeyframeValue {
    public final Object startValue;
    public final Object endValue;
    public final float startFrame;
    public final Float endFrame;

    public KeyframeValue(Object startValue, Object endValue, float startFrame, Float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
