package app.launcher;

/** One field of a Printer's layout: a Digits, Hour, Minute, Zone or SeparatorPart. */
public final class Node {
    public final Object part;

    public Node(Object part) {
        this.part = part;
    }
}
