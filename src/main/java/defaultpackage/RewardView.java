/*
 * Extends AdCallback with display methods for fragment lookups, the debris configuration, a bonus
 * list and luck results; showBonusList also takes a flag for showing a dialog.
 */
package defaultpackage;

import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.bean.response.FindFragmentResponse;
import com.dormelin.go2.bean.response.LuckResponse;

import java.util.List;

public interface RewardView extends AdCallback {

    void showFindFragment(FindFragmentResponse findFragmentResponse);

    void showDebrisCfg(ConfigResponse.DebrisCfgBean debrisCfgBean);

    void showBonusList(List<BonusItem> rewardList,boolean showDialog);

    void showLuck(LuckResponse luckResponse);
}
