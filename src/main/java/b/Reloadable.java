/*
 * Declares reload(), the one method implementers must supply.
 */
package b;

public interface Reloadable {
    void reload();
}
