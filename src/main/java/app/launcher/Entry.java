package app.launcher;

/** A data point with its amount. */
public final class Entry {
    public final double amount;

    public Entry(double amount) {
        this.amount = amount;
    }
}
