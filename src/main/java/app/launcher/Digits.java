package app.launcher;

/** A number written with at least width digits. */
public final class Digits {
    public final int width;

    public Digits(int width) {
        this.width = width;
    }
}
