package defaultpackage;

import io.reactivex.ObservableTransformer;

/**
 * Fixed values of the app: the cache key of the splash ad, the text a successful result carries
 * (the activation reports missing attribution values only while it is the success text), and the
 * io-to-main switch of the calls.
 */
public final class Constants {

    public static final String SPLASH_KEY = "splash";

    public static String resultText = "\u6210\u529f";

    private Constants() {
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return ApiSchedulers.ioToMain();
    }
}
