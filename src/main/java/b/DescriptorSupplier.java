/*
 * On invoke, returns the Gson TypeAdapter for the element class its kind selects. One static Gson
 * serves every instance, and Gson caches the adapters it builds.
 */
package b;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;

import kotlin.jvm.functions.Function0;

/** The descriptor of a JSON element kind (13 primitive, 14 null, 15 literal, 16 object, 17 array): its TypeAdapter. */
public final class DescriptorSupplier implements Function0<TypeAdapter<?>> {
    private static final Gson GSON = new Gson();
    public final int kind;

    public DescriptorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public TypeAdapter<?> invoke() {
        switch (kind) {
            case 14:
                return GSON.getAdapter(JsonNull.class);
            case 16:
                return GSON.getAdapter(JsonObject.class);
            case 17:
                return GSON.getAdapter(JsonArray.class);
            // Kinds 13 and 15, and any other value not listed, get the JsonPrimitive adapter.
            default:
                return GSON.getAdapter(JsonPrimitive.class);
        }
    }
}
