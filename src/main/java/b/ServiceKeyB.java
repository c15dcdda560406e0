/*
 * Memberless class that ScopeKey.apply returns for any kind but 12–14.
 */
package b;

public final class ServiceKeyB {
}
