package b;

import app.launcher.*;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A suspend function: execute(runner, first, caller) gathers first and the values its continuation
 * is resumed with into a set, until it is resumed with Unit, then returns the set. While it waits,
 * waiting holds that continuation.
 */
public final class SuspendRunner {
    public SuspendRunnerContinuation waiting;

    public static Object execute(SuspendRunner runner, Object first, BaseContinuation caller) {
        SuspendRunnerContinuation cont;
        // A continuation of ours with the top bit set is a resume: clear the bit and go on from its set.
        if (caller instanceof SuspendRunnerContinuation && (((SuspendRunnerContinuation) caller).label & Integer.MIN_VALUE) != 0) {
            cont = (SuspendRunnerContinuation) caller;
            cont.label &= Integer.MAX_VALUE;
        } else {
            cont = new SuspendRunnerContinuation(runner, caller);
        }
        runner.waiting = null;
        if (cont.label == 0) {
            cont.set = new LinkedHashSet();
            if (first != null) {
                cont.set.add(first);
            }
        } else {
            LauncherUtils.throwOnFailure(cont.result);
            if (cont.result == Unit.INSTANCE) {
                return cont.set;
            }
            cont.set.add(cont.result);
        }
        cont.label = 1;
        runner.waiting = cont;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
