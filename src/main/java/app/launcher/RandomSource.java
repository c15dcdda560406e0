package app.launcher;

import java.util.Random;

/** The shared source of random numbers. */
public final class RandomSource extends Random {
    public static final RandomSource DEFAULT = new RandomSource();
}
