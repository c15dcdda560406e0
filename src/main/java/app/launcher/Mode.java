package app.launcher;

/** How an amount is formatted. */
public enum Mode {
    DEFAULT
}
