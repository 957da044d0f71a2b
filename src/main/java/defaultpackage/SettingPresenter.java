package defaultpackage;

import android.content.Context;

/**
 * The settings screen's presenter; the screen does its work itself.
 */
public class SettingPresenter extends Presenter<SettingView> {

    public SettingPresenter(Context context) {
        super(context);
    }
}
