package b;

import java.util.LinkedHashMap;

/** The JSON element kinds by name, in the order registered; a name can be registered once. */
public final class JsonRegistry {
    public final LinkedHashMap<String, JsonFactory> elements = new LinkedHashMap<>();

    public void register(String name, JsonFactory factory) {
        if (elements.putIfAbsent(name, factory) != null) {
            throw new IllegalArgumentException("Element with name '" + name + "' is already registered");
        }
    }
}
