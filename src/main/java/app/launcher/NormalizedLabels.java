package app.launcher;

public final class NormalizedLabels {
    private NormalizedLabels() {
    }

    /** The stored normalized_label text as a NormalizedLabel; any text, "" included, is taken. */
    public static NormalizedLabel parse(String text) {
        return new NormalizedLabel(text);
    }
}
