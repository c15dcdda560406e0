package b;

import kotlin.Lazy;
import kotlin.LazyKt;

/** An element's descriptor, made by its supplier on first use. */
public final class JsonFactory {
    public final Lazy descriptor;

    public JsonFactory(DescriptorSupplier supplier) {
        this.descriptor = LazyKt.lazy(supplier);
    }
}
