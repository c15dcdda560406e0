/*
 * Declares one callback, checkError, taking no arguments and returning nothing.
 */
package app.launcher;

public interface ChunkListener {
    void checkError();
}
