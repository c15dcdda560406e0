/*
 * Keeps a final reference to the MultiTypeWrapper given at construction.
 */
package app.launcher;

public final class ListenerApi26 {
    public final MultiTypeWrapper owner;

    public ListenerApi26(MultiTypeWrapper owner) {
        this.owner = owner;
    }
}
