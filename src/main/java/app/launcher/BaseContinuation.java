package app.launcher;

/**
 * The state of a suspended call: resumeWith re-enters the call with the result it waited for.
 */
public abstract class BaseContinuation implements Resumable {
    public final BaseContinuation completion;

    public BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    public abstract Object resumeWith(Object result);
}
