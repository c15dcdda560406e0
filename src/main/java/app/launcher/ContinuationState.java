package app.launcher;

import java.util.ArrayList;

/** What a suspended NotificationListener call keeps: how many notifications it still awaits, and those it got. */
public final class ContinuationState {
    public int left;
    public final ArrayList<Object> received = new ArrayList<>();

    public ContinuationState(int left) {
        this.left = left;
    }
}
