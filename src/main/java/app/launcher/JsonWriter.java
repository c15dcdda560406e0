package app.launcher;

/** Writes the fields of one object as a JSON object whose members are named by field name. */
public final class JsonWriter {
    private final StringBuilder out = new StringBuilder();

    public JsonWriter writeField(SerializedField field, long value) {
        out.append(out.length() == 0 ? '{' : ',').append('"').append(field.name).append('"').append(':').append(value);
        return this;
    }

    @Override
    public String toString() {
        return out.length() == 0 ? "{}" : out + "}";
    }
}
