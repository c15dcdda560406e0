package app.launcher;

import kotlin.jvm.functions.Function0;

/** Builds a provider's lazy value: 0 its package manager, 1 its content resolver. */
public final class ProviderLazyInitializer implements Function0 {
    public final ContextSessionProvider provider;
    public final int index;

    public ProviderLazyInitializer(ContextSessionProvider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return index == 0 ? provider.context.getPackageManager() : provider.context.getContentResolver();
    }
}
