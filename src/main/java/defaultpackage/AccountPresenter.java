package defaultpackage;

import android.content.Context;

/**
 * The standing of the account on this device: it is valid unless the user was blocked as a
 * high-risk user (HighRiskyUserToastActivity keeps that).
 */
public class AccountPresenter extends Presenter<Object> {

    public AccountPresenter(Context context) {
        super(context);
    }

    public boolean isAccountValid(Context context) {
        return !AppStorage.isHighUserLevelState();
    }
}
