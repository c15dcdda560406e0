package app.launcher;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Utf8Constants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Utf8Constants() {
    }
}
