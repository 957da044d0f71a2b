package defaultpackage;

/**
 * Something made by a Factory from a key, a value and an extra.
 */
public interface FactoryProvider {

    /**
     * Makes a FactoryProvider from its parameters.
     */
    interface Factory {
        FactoryProvider create(FactoryParams params);
    }

    /**
     * What a FactoryProvider is made from.
     */
    final class FactoryParams {
        public final String key;
        public final Object value;
        public final Object extra;

        public FactoryParams(String key, Object value, Object extra) {
            this.key = key;
            this.value = value;
            this.extra = extra;
        }
    }
}
