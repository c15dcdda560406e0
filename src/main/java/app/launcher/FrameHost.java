package app.launcher;

import java.util.ArrayList;

public final class FrameHost {
    public final ArrayList<FrameListener> listeners = new ArrayList<>();

    public void addListener(FrameListener listener) {
        listeners.add(listener);
    }
}
