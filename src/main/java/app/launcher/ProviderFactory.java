package app.launcher;

/** A message-info factory; kind 0 is the default one for generated messages. */
public final class ProviderFactory implements InfoFactory {
    public static final ProviderFactory DEFAULT_FACTORY = new ProviderFactory(0);

    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }
}
