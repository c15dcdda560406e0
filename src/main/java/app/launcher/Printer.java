package app.launcher;

import java.util.ArrayList;

/** A layout built from parts in the order they are added: literal text, Nodes and prebuilt layouts. */
public final class Printer {
    public final ArrayList<Object> parts = new ArrayList<>();

    public void add(Node node) {
        parts.add(node);
    }

    public void addNode(Node node) {
        parts.add(node);
    }

    public void append(Object part) {
        parts.add(part);
    }
}
