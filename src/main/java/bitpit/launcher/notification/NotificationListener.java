package bitpit.launcher.notification;

import app.launcher.BaseContinuation;
import app.launcher.ContinuationState;
import app.launcher.LauncherUtils;
import app.launcher.NotificationContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A suspend function: invoke(count, caller) waits until its continuation has been resumed with
 * count notifications, then returns them as a list. While it waits, waiting holds that continuation.
 */
public final class NotificationListener {
    public NotificationContinuation waiting;

    public Object invoke(Object count, BaseContinuation caller) {
        NotificationContinuation cont;
        // A continuation of ours with the top bit set is a resume: clear the bit and go on from its state.
        if (caller instanceof NotificationContinuation && (((NotificationContinuation) caller).label & Integer.MIN_VALUE) != 0) {
            cont = (NotificationContinuation) caller;
            cont.label &= Integer.MAX_VALUE;
        } else {
            cont = new NotificationContinuation(this, caller);
        }
        waiting = null;
        if (cont.label == 0) {
            cont.state = new ContinuationState((Integer) count);
        } else {
            LauncherUtils.throwOnFailure(cont.result);
            cont.state.received.add(cont.result);
            cont.state.left--;
        }
        if (cont.state.left <= 0) {
            return cont.state.received;
        }
        cont.label = 1;
        waiting = cont;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
