/*
 * A one-method interface whose refresh takes no arguments and returns nothing.
 */
package app.launcher;

public interface Refreshable {
    void refresh();
}
