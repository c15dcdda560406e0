/*
 * Declares no methods; implementers carry this item type alone.
 */
package b;

public interface ItemTypeB {
}
