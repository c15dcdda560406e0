package app.launcher;

import java.util.Collections;
import java.util.List;

/**
 * A bean definition: its primary type, qualifier, the factory that makes the instance, its kind
 * (1 = singleton), and items, the further types the bean is also bound as.
 */
public final class ConfigState {
    public final ClassRef primaryType;
    public final Object qualifier;
    public final Function definition;
    public final int kind;
    public List items = Collections.emptyList();

    public ConfigState(ClassRef primaryType, Object qualifier, Function definition, int kind) {
        this.primaryType = primaryType;
        this.qualifier = qualifier;
        this.definition = definition;
        this.kind = kind;
    }
}
