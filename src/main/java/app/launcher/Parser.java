package app.launcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads keys (letters) and their values (digits) from a text, in order. A read that finds no
 * match throws IllegalArgumentException; Combinators.repeat stops at it.
 */
public final class Parser {
    public final String text;
    public int pos;
    public final LinkedHashMap<String, List<String>> entries = new LinkedHashMap<>();
    private List<String> values;

    public Parser(String text) {
        this.text = text;
    }

    public void skipSpaces() {
        while (pos < text.length() && text.charAt(pos) == ' ') {
            pos++;
        }
    }

    public void readKey() {
        // A key read again adds to the values it already has.
        values = entries.computeIfAbsent(token(true), key -> new ArrayList<>());
    }

    // Adds to the values of the key read last.
    public void readValue() {
        values.add(token(false));
    }

    public void literal(String s) {
        if (!text.startsWith(s, pos)) {
            throw new IllegalArgumentException("Expected \"" + s + "\" at " + pos + " in " + text);
        }
        pos += s.length();
    }

    private String token(boolean letters) {
        skipSpaces();
        int start = pos;
        while (pos < text.length() && (letters ? Character.isLetter(text.charAt(pos)) : Character.isDigit(text.charAt(pos)))) {
            pos++;
        }
        if (pos == start) {
            throw new IllegalArgumentException((letters ? "Expected a key at " : "Expected a value at ") + pos + " in " + text);
        }
        return text.substring(start, pos);
    }
}
