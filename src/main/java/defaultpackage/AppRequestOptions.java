package defaultpackage;

/**
 * The app's image request options.
 */
public class AppRequestOptions extends RequestOptionsBase<AppRequestOptions> {
}
