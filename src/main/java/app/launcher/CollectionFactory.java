/*
 * Declares one factory method, createEnumSet, which returns its set as Object.
 */
package app.launcher;

public interface CollectionFactory {
    Object createEnumSet();
}
