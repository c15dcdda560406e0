package app.launcher;

public final class StringUtils {
    private StringUtils() {
    }

    /** (a - b) * t + c: with c = b, the point t of the way from b to a. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
