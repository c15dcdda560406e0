/*
 * Holds one Separators value, such as SPACE, fixed at construction.
 */
package app.launcher;

public final class SeparatorPart {
    public final Separators separators;

    public SeparatorPart(Separators separators) {
        this.separators = separators;
    }
}
