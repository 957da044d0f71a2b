package defaultpackage;

/**
 * Turns a model of type T into a resource of type Z, where it can.
 */
public interface ModelDecoder<T, Z> {

    DecodedResource<Z> decode(T source, int width, int height, DecodeOptions options);

    boolean canDecode(T source, DecodeOptions options);
}
