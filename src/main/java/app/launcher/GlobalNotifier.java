/*
 * An empty interface that declares no methods to implement.
 */
package app.launcher;

public interface GlobalNotifier {
}
