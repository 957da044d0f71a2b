package defaultpackage;

/**
 * The app's key-value store under the name the base screens use for their "shown once" flags.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static PrefsManager getInstance() {
        return PrefsManager.getInstance();
    }
}
