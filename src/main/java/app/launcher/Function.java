package app.launcher;

/**
 * A one-argument function object; the int-keyed dispatchers implement it.
 */
public interface Function {
    Object apply(Object obj);
}
