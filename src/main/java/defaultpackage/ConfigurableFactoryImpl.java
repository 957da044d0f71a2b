package defaultpackage;

/**
 * A FactoryProvider that keeps the key, value and extra it was made from.
 */
public class ConfigurableFactoryImpl implements FactoryProvider {

    public final String key;
    public final Object value;
    public final Object extra;

    public ConfigurableFactoryImpl(String key, Object value, Object extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }
}
