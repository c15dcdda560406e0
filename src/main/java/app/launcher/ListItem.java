package app.launcher;

/** An entry of a list, shown by its text. */
public final class ListItem {
    private final String text;

    public ListItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
