package app.launcher;

import java.io.IOException;

/** Writes one kind of object's fields to a writer. */
public interface TypeAdapter {
    void write(Object value, Object writer) throws IOException;
}
