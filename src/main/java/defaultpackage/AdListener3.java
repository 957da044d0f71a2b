package defaultpackage;

import com.dormelin.go2.bean.response.NewUserRedBagResponse;
import com.dormelin.go2.bean.response.RedBagCoinResponse;

/**
 * A red bag result screen, the screen of its RedBagCoinPresenter: once the ads of the red bag are
 * watched, it hears the coins they earned, the new user's red bag or the red bag's coins.
 */
public interface AdListener3 {

    void onNewUserBagResult(NewUserRedBagResponse result);

    void onRedBagCoinResult(RedBagCoinResponse result);
}
