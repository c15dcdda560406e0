package b;

import app.launcher.*;

/** Makes the instance of a definition with its factory; a singleton (kind 1) is made once and kept until reload. */
public final class BoundFactory implements Reloadable {
    public final ConfigState definition;
    private Object instance;

    public BoundFactory(ConfigState definition) {
        this.definition = definition;
    }

    public Object get(ScopedHost host) {
        if (definition.kind != 1) {
            return definition.factory.apply(host);
        }
        if (instance == null) {
            instance = definition.factory.apply(host);
        }
        return instance;
    }

    @Override
    public void reload() {
        instance = null;
    }
}
