package app.launcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DialogTextResolver {
    private DialogTextResolver() {
    }

    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** An unmodifiable copy of map. */
    public static Map fieldOf(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
