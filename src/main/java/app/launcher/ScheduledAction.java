package app.launcher;

import java.util.ArrayList;

/**
 * The delayed hover step: closes the menu shown after the hovered one (and those after it), then
 * opens the hovered item's submenu, if it has one.
 */
public final class ScheduledAction implements Runnable {
    public final MultiTypeWrapper owner;
    public final ListNode next;
    public final Payload item;

    public ScheduledAction(MultiTypeWrapper owner, ListNode next, Payload item, MessageToken token, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        ArrayList<ListNode> entries = ((HandlerHolder) owner.value).entries;
        int i = entries.indexOf(next);
        if (i >= 0) {
            entries.subList(i, entries.size()).clear();
        }
        if (item != null && item.subMenu != null) {
            entries.add(new ListNode(item.subMenu));
        }
    }
}
