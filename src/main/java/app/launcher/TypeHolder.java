/*
 * Wraps one untyped type object, set once by the constructor.
 */
package app.launcher;

public final class TypeHolder {
    public final Object type;

    public TypeHolder(Object type) {
        this.type = type;
    }
}
