/*
 * Two callbacks, each keyed by a MessageToken: one cancels work for an item, the other schedules a
 * message.
 */
package app.launcher;

import android.view.MenuItem;

public interface SelectionListener {
    void cancelCallbacks(MessageToken token, MenuItem menuItem);

    void scheduleNextFrame(MessageToken token, Payload message);
}
