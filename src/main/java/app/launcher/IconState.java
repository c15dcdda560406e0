package app.launcher;

/** The icon a toolbar shows. */
public final class IconState {
}
