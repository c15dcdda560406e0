/*
 * Memberless class ScopeKey.apply makes for kind 12; it implements ItemTypeA.
 */
package b;

public final class ServiceKeyC implements ItemTypeA {
}
