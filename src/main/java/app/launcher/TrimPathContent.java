package app.launcher;

/** A trim of the paths drawn: start and end in percent of the length, offset in degrees. */
public final class TrimPathContent {
    public final ObservableValue<Float> start = new ObservableValue<>();
    public final ObservableValue<Float> end = new ObservableValue<>();
    public final ObservableValue<Float> offset = new ObservableValue<>();
    public boolean hidden;

    public TrimPathContent(float start, float end, float offset) {
        this.start.setValue(start);
        this.end.setValue(end);
        this.offset.setValue(offset);
    }
}
