/*
 * Wraps a Class so that two wrappers of the same class compare equal and hash alike, which lets
 * them serve as map keys.
 */
package app.launcher;

/** A reference to a class, equal for the same class. */
public final class ClassRef {
    public final Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the wrapped Class objects by identity, so a ClassRef never equals a bare Class.
        return o instanceof ClassRef && ((ClassRef) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "class " + type.getName();
    }

    public String simpleName() {
        return type.getSimpleName();
    }
}
