package app.launcher;

/** The failure result that a hand-written continuation is resumed with. */
public final class ErrorEvent {
    public final Throwable exception;

    public ErrorEvent(Throwable exception) {
        this.exception = exception;
    }
}
