package app.launcher;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionEditor {
    private CollectionEditor() {
    }

    /** Returns a new list of c's elements followed by element; c itself is left as it was. */
    public static ArrayList update(Collection c, Object element) {
        ArrayList list = new ArrayList(c.size() + 1);
        list.addAll(c);
        list.add(element);
        return list;
    }

    public static ArrayList edit(Collection c, Object element) {
        return update(c, element);
    }
}
