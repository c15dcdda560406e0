package app.launcher;

import bitpit.launcher.notification.NotificationListener;

public final class NotificationContinuation extends BaseContinuation {
    public final NotificationListener listener;
    public Object result;
    public int label;
    public ContinuationState state;

    public NotificationContinuation(NotificationListener notificationListener, BaseContinuation completion) {
        super(completion);
        this.listener = notificationListener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the other bits. It then re-enters the
        // listener, passing this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.listener.invoke(null, this);
    }
}
