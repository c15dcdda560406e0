/*
 * Makes a new ClassRef on each call, so compare results with equals.
 */
package app.launcher;

public final class ClassRefProvider {
    private ClassRefProvider() {
    }

    public static ClassRef of(Class<?> type) {
        return new ClassRef(type);
    }
}
