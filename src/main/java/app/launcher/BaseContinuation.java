package app.launcher;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The state of a suspended call: invokeSuspend re-enters the call with the result it waited for.
 */
public abstract class BaseContinuation implements Resumable {
    public final BaseContinuation completion;

    public BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * Resumes the call with result. As with Kotlin's own continuations, a call that then ends hands
     * its value, or its failure as an ErrorEvent, on to its completion; the last of them returns
     * its value, or throws its failure, to whoever resumed.
     */
    @Override
    public final Object resumeWith(Object result) {
        BaseContinuation current = this;
        while (true) {
            try {
                result = current.invokeSuspend(result);
            } catch (Throwable e) {
                if (current.completion == null) {
                    throw e;
                }
                result = new ErrorEvent(e);
            }
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED() || current.completion == null) {
                return result;
            }
            current = current.completion;
        }
    }
}
