/*
 * Declares one handler that takes a Signal and answers with a boolean.
 */
package app.launcher;

public interface CommandHandler {
    boolean onSignal(Signal signal);
}
