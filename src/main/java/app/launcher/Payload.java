package app.launcher;

/** A hovered menu item; subMenu is the menu it opens, or null. */
public final class Payload {
    public final MessageToken subMenu;

    public Payload(MessageToken subMenu) {
        this.subMenu = subMenu;
    }
}
