package app.launcher;

import android.content.Context;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DialogTextResolver {
    private DialogTextResolver() {
    }

    /** Sets host's title to titleRes and returns the text of msgRes, the message to set next. */
    public static CharSequence resolveWithTitle(Context context, int titleRes, DialogHost host, int msgRes) {
        host.setTitle(context.getText(titleRes));
        return context.getText(msgRes);
    }

    /** Sets host's message to msgRes and returns the text of labelRes, the next button's label. */
    public static CharSequence resolveButtonText(Context context, int msgRes, DialogHost host, int mask, int labelRes) {
        DialogBuilder.setMessage(host, context.getText(msgRes), mask);
        return context.getText(labelRes);
    }

    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** An unmodifiable copy of map. */
    public static Map fieldOf(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void appendText(Printer printer, String text) {
        printer.append(text);
    }

    /** Adds the milliseconds, three digits. */
    public static void appendMillis(Printer printer) {
        printer.add(new Node(new Digits(3)));
    }
}
