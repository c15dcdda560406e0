package app.launcher;

/** A type a provider is asked for. */
public class ValueType {
}
