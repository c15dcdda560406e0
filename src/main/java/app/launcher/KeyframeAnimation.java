package app.launcher;

import java.util.List;

/**
 * An animated value over keyframes. progress is the overall progress, linearProgress the
 * progress within the current keyframe before easing.
 */
public abstract class KeyframeAnimation {
    public ValueCallback valueCallback;
    public float progress;
    public float linearProgress;

    public KeyframeAnimation(List keyframes) {
    }

    /** True when the value must be rebuilt on every frame rather than cached. */
    public boolean hasShapeModifiers() {
        return false;
    }

    public abstract Object getValue(KeyframeValue keyframe, float progress);

    public float getLinearProgress() {
        return linearProgress;
    }
}
