package b;

import com.google.gson.JsonPrimitive;

public final class StringQuoting {
    private StringQuoting() {
    }

    /** Appends s as a JSON string: in quotes, with quotes, backslashes and control chars escaped. */
    public static void appendQuoted(String s, StringBuilder builder) {
        builder.append(new JsonPrimitive(s));
    }
}
