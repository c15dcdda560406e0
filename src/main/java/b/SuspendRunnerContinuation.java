/*
 * Holds the resume state for SuspendRunner.execute, namely the runner, the last result, a label
 * and a set, and passes itself back to execute when resumed.
 */
package b;

import app.launcher.*;

import java.util.Set;

public final class SuspendRunnerContinuation extends BaseContinuation {

    public final SuspendRunner runner;

    public Object result;

    public int label;

    public Set set;

    public SuspendRunnerContinuation(SuspendRunner suspendRunner, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.runner = suspendRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, before execute is re-entered with
        // this instance.
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.execute(this.runner, null, this);
    }
}
