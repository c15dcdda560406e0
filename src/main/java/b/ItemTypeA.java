/*
 * An interface with no methods, serving as an item type.
 */
package b;

public interface ItemTypeA {
}
