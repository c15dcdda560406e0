/*
 * Pairs a BoundFactory with a ScopedHost, the argument type its get takes.
 */
package b;

public final class FactoryBinding {
    public final ScopedHost host;
    public final BoundFactory factory;

    public FactoryBinding(ScopedHost host, BoundFactory factory) {
        this.host = host;
        this.factory = factory;
    }
}
