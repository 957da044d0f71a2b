package defaultpackage;

/**
 * The options a decode is asked with. The app's decoders read none.
 */
public class DecodeOptions {
}
