package app.launcher;

/** What an at-a-glance item belongs to. */
public interface ItemOwner {
}
