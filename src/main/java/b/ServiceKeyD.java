/*
 * Memberless class ScopeKey.apply makes for kind 13; it implements ItemTypeB.
 */
package b;

public final class ServiceKeyD implements ItemTypeB {
}
