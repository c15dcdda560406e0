package app.launcher;

/** A serialized field's tag; its class is the key of the tag in the field's properties. */
public interface SerializedAnnotation {
}
