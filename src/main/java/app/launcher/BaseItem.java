package app.launcher;

/** An item of a list; its view type picks the view that shows it. */
public abstract class BaseItem {
    public abstract int getViewType();
}
