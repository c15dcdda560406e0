/*
 * Memberless class that ScopeKey.apply returns for kind 14.
 */
package b;

public final class ServiceKeyA {
}
