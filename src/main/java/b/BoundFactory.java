package b;

import app.launcher.*;

/** Makes the instance of config with its factory; a singleton (kind 1) is made once and kept until reload. */
public final class BoundFactory implements Reloadable {
    public final ConfigState config;
    private Object instance;

    public BoundFactory(ConfigState config) {
        this.config = config;
    }

    public Object get(ScopedHost host) {
        if (config.kind != 1) {
            return config.definition.apply(host);
        }
        if (instance == null) {
            instance = config.definition.apply(host);
        }
        return instance;
    }

    @Override
    public void reload() {
        instance = null;
    }
}
