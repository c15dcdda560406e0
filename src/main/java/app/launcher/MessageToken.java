package app.launcher;

/** A shown menu; the hover handler tags the work it posts for the menu with it. */
public final class MessageToken {
}
