package defaultpackage;

import android.content.Context;

/**
 * Reports the idiom game's doubled reward as the user's crazy_guess_idiom behaviour.
 */
public class CoinTaskPresenter extends UserBehaviorReporter {

    public CoinTaskPresenter(Context context) {
        super(context);
    }

    public void reportReward(boolean cacheLoaded) {
        Logger.d("CoinTaskPresenter", "doubled reward, video cached: " + cacheLoaded);
        report("crazy_guess_idiom");
    }
}
