package app.launcher;

/** One shown menu in the cascade. */
public final class ListNode {
    public final MessageToken token;

    public ListNode(MessageToken token) {
        this.token = token;
    }
}
