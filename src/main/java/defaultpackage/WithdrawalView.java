package defaultpackage;

import com.dormelin.go2.bean.response.GoldPayAccountResponse;

import java.util.List;

/**
 * The WeChat withdrawal screen, as AccountLoginManager fills it.
 */
public interface WithdrawalView extends AdCallback {

    void updateBalance(int coins);

    void showWithdrawalItems(List<GoldPayAccountResponse> tiers);

    /**
     * The payout went through: its amount in fen, and whether it goes through the small-change
     * transfer rather than straight to WeChat change.
     */
    void onWithdrawSuccess(double amount, boolean delay);

    void reportWithdrawResult(boolean success, String failedReason, String withdrawAmount);
}
