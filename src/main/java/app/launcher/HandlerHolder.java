package app.launcher;

import android.os.Handler;

import java.util.ArrayList;

/** The hover handler and the shown menus, outermost first. */
public final class HandlerHolder {
    public final Handler handler;
    public final ArrayList<ListNode> entries = new ArrayList<>();

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
