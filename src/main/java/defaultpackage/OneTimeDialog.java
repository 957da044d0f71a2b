package defaultpackage;

import com.facecm.xy.bean.CoinResultAdBean;

/**
 * A coin reward dialog shown once: CoinRewardDialog always gives it variant 3, so its close
 * button shows whatever the config says. Concrete one-time dialogs fill in the content.
 */
public abstract class OneTimeDialog extends CoinRewardDialog {

    public OneTimeDialog(CoinResultAdBean adBean, AdSession adSession) {
        super(adBean, adSession);
    }
}
