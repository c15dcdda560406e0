package app.launcher;

import java.util.Map;

/** A field that adapters write: its name and properties keyed by their class (its tag). */
public final class SerializedField {
    public final String name;
    public final Map properties;

    public SerializedField(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
