package app.launcher;

import java.util.List;

/**
 * An animated value over keyframes. interpolator is the overall progress, linearProgress the
 * progress within the current keyframe before easing.
 */
public abstract class KeyframeAnimation {
    public ValueCallback pathInterpolator;
    public float interpolator;
    public float linearProgress;

    public KeyframeAnimation(List keyframes) {
    }

    /** True when the value must be rebuilt on every frame rather than cached. */
    public boolean hasTrimPaths() {
        return false;
    }

    public abstract Object getValue(KeyframeValue keyframe, float progress);

    public float getLinearProgress() {
        return linearProgress;
    }
}
