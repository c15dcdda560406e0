package app.launcher;

import java.util.ArrayList;

/** A haptic composition: its primitives, played in the order added. */
public final class Animator {
    /** Each step is {scale 0..1, primitive id, delay in ms}. */
    public final ArrayList<float[]> steps = new ArrayList<>();

    public void animate(float scale, int primitiveId, int delayMs) {
        steps.add(new float[]{scale, primitiveId, delayMs});
    }
}
