package b;

import app.launcher.*;

public final class Launcher {
    private Launcher() {
    }

    /** Runs options on the bound definition, then binds its factory also under each type it added to items. */
    public static void launch(FactoryBinding binding, Function options) {
        if (options == null) {
            return;
        }
        ConfigState definition = binding.factory.config;
        options.apply(definition);
        for (Object type : definition.items) {
            binding.host.put(type, definition.qualifier, binding.factory);
        }
    }
}
