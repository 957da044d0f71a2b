package defaultpackage;

import com.dormelin.go2.bean.response.NewUserRedBagResponse;
import com.dormelin.go2.bean.response.SignInDetailedResponse;
import com.dormelin.go2.bean.response.SignInResponse;

/**
 * The sign-in result screen, the screen of a SignInAdLoader: after its reward ad it hears the
 * sign-in's coins (or the new user's red bag) and the days signed in so far.
 */
public interface AdContainerProvider2 {

    void onSignInSuccess(SignInResponse result);

    void onNewUserRedBag(NewUserRedBagResponse result);

    void onSignInDetailLoaded(SignInDetailedResponse result);
}
