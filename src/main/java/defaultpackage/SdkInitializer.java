package defaultpackage;

import android.content.Context;

import com.dormelin.go2.MyApplication;

/**
 * The home screen's call to start the SDKs: the application's initSdk, which runs once, also when
 * the home screen is opened without the splash screen (from the step notification).
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) {
        ((MyApplication) context.getApplicationContext()).initSdk();
    }
}
