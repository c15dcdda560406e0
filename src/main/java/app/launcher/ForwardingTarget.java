package app.launcher;

import java.io.IOException;

/** A media source that a wrapper forwards to; stop comes from Releasable. */
public interface ForwardingTarget extends Releasable {
    void registerListener(ListenerRegistration listenerRegistration);

    void seekTo(long pos);

    int read(InputReader dataReader) throws IOException;
}
