package app.launcher;

/** Replaces an animation's value: given the keyframe's frames, its two values and the progress. */
public interface ValueCallback {
    Object interpolate(float startFrame, Float endFrame, Object startValue, Object endValue, float progress, float linearProgress, float overallProgress);
}
