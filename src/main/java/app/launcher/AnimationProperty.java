package app.launcher;

/** The haptic primitive id, one of VibrationEffect.Composition.PRIMITIVE_* (1 to 8). */
public final class AnimationProperty {
    public static final AnimationProperty Companion = new AnimationProperty();

    private AnimationProperty() {
    }
}
