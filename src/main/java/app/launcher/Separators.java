/*
 * Separator kinds; SPACE is the only constant this enum defines.
 */
package app.launcher;

public enum Separators {
    SPACE
}
