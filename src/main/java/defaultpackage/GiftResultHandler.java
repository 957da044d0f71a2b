package defaultpackage;

import com.dormelin.go2.bean.response.TurntableGameResponse;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;

/**
 * A gift won on the lucky wheel: the page shows the gift result, with an ad on its close when the
 * result asks for one, and the wheel's red bag (type 6) credits the gift on the server.
 */
public class GiftResultHandler {

    public GiftResultHandler(TurntableFragment fragment, int rewardType, long endTime, TurntableGameResponse response) {
        Logger.d("GiftResultHandler", "gift " + rewardType + " at " + endTime);
        fragment.showGiftResultDialog(response != null && response.isWatchAd());
        RedBagDialog.startActivity(fragment.getContext(), 6);
    }
}
