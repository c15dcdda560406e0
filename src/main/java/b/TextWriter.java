package b;

import java.util.List;

/** Writes text: chars gather in line, flush moves them to out, flushLine also ends the line. */
public final class TextWriter {
    // What TextHelper.appendItems writes.
    public final List<?> items;
    public final StringBuilder line = new StringBuilder();
    public final StringBuilder out = new StringBuilder();

    public TextWriter(List<?> items) {
        this.items = items;
    }

    public void flush() {
        out.append(line);
        line.setLength(0);
    }

    public void flushLine() {
        flush();
        out.append('\n');
    }
}
