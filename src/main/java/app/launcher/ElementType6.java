package app.launcher;

/** A type a bean is also bound as. */
public interface ElementType6 {
}
