package defaultpackage;

/**
 * A data set of bars, under its obfuscated name: SF is setDrawValues.
 */
public interface QKQ<T> {

    void SF(boolean drawValues);
}
