package app.launcher;

/** The message-info factories, asked in order. */
public final class MessageInfoList {
    public InfoFactory[] infos;
}
