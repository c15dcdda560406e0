/*
 * Companion holds one instance made at class load; nothing else is stored.
 */
package app.launcher;

public final class ItemConstants {
    public static final ItemConstants Companion = new ItemConstants();
}
