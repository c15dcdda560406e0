/*
 * Keeps a final reference to the MultiTypeWrapper given at construction.
 */
package app.launcher;

public final class NetworkCallbackLegacy {
    public final MultiTypeWrapper owner;

    public NetworkCallbackLegacy(MultiTypeWrapper owner) {
        this.owner = owner;
    }
}
