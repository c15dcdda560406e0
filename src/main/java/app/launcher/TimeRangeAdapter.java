/*
 * Serializes a TimeRange to a JsonWriter by writing its startMs and then its endMs as two named
 * fields through the shared INSTANCE.
 */
package app.launcher;

import java.io.IOException;

public final class TimeRangeAdapter implements TypeAdapter {
    public static final TimeRangeAdapter INSTANCE = new TimeRangeAdapter();
    public static final SerializedField START_MS_FIELD;
    public static final SerializedField END_MS_FIELD;

    static {
        // The descriptors carry a SerializedAnnotation with argument 1 for startMs and 2 for
        // endMs.
        START_MS_FIELD = new SerializedField("startMs", DialogTextResolver.fieldOf(DialogTextResolver.mapOf(SerializedAnnotation.class, new IntArgument(1))));
        END_MS_FIELD = new SerializedField("endMs", DialogTextResolver.fieldOf(DialogTextResolver.mapOf(SerializedAnnotation.class, new IntArgument(2))));
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        TimeRange timeRange = (TimeRange) obj;
        JsonWriter jsonWriter = (JsonWriter) obj2;
        jsonWriter.writeField(START_MS_FIELD, timeRange.startMs);
        jsonWriter.writeField(END_MS_FIELD, timeRange.endMs);
    }
}
