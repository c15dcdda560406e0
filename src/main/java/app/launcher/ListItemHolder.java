package app.launcher;

/** A list item and its position in the list. */
public final class ListItemHolder {
    public final ListItem item;
    public final int position;

    public ListItemHolder(ListItem item, int position) {
        this.item = item;
        this.position = position;
    }
}
