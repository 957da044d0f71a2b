package defaultpackage;

/**
 * Makes the template value of an object of another language.
 */
public interface PyFactory {

    WrappedModel create(Object object, ProviderContext context);
}
