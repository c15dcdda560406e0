package b;

import app.launcher.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** A DI module: the factories of its definitions, found by type and qualifier. refresh drops the singletons made. */
public final class ScopedHost implements Refreshable {
    public final HashMap<List<Object>, BoundFactory> factories = new HashMap<>();

    public void put(Object type, Object qualifier, BoundFactory factory) {
        factories.put(Arrays.asList(type, qualifier), factory);
    }

    /** The instance bound to type without a qualifier. */
    public Object get(Class<?> type) {
        return factories.get(Arrays.asList(ClassRefProvider.of(type), null)).get(this);
    }

    @Override
    public void refresh() {
        for (BoundFactory factory : factories.values()) {
            factory.reload();
        }
    }
}
