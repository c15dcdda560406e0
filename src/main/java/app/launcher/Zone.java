/*
 * An empty final class; SettingsHolder wraps one in a Node for its layout.
 */
package app.launcher;

public final class Zone {
}
