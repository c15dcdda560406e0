package b;

import app.launcher.*;

public final class TextHelper {
    private TextHelper() {
    }

    public static void appendChar(TextWriter writer, char c) {
        writer.line.append(c);
    }

    /** Writes each of the writer's items, then calls each with the writer. */
    public static void appendItems(TextWriter writer, Function each) {
        for (Object item : writer.items) {
            writer.line.append(item);
            each.apply(writer);
        }
    }
}
