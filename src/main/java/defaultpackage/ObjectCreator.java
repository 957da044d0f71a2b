/*
 * Factory that builds a ConfigurableFactoryImpl from the key, value and extra of the given
 * parameters.
 */
package defaultpackage;

public final class ObjectCreator implements FactoryProvider.Factory {
	@Override
	public FactoryProvider create(FactoryProvider.FactoryParams params) {
		return new ConfigurableFactoryImpl(params.key, params.value, params.extra);
	}
}
