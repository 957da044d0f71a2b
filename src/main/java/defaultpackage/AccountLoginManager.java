package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.GoldPayAccountListRequest;
import com.dormelin.go2.bean.request.GoldPayRequest;

/**
 * The WeChat withdrawal: whether the user has WeChat bound, the user's risk level, the tiers from
 * the server and the payout of one. A payout that went through keeps the server's balance as the
 * user's coins; one the server refuses is reported with its reason.
 */
public class AccountLoginManager extends Presenter<WithdrawalView> {

    public AccountLoginManager(Context context) {
        super(context);
    }

    public boolean isLoggedIn() {
        return UserSessionManager.getInstance().hasWeixinBound();
    }

    /**
     * Asks the server for the user's risk level, which may freeze the withdrawals.
     */
    public void init() {
        UserRiskChecker.getInstance().checkUserLevel();
    }

    /**
     * Loads the tiers.
     */
    public void refresh() {
        addDisposable(ApiClients.getApiService().getGoldPayAccountList(new GoldPayAccountListRequest())
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(tiers -> getView().showWithdrawalItems(tiers),
                        e -> getView().onFailure(RetrofitClient.toApiException(e).getDisplayMessage())));
    }

    /**
     * Pays out this amount (in fen) shown as displayText; delay tells the success dialog that the
     * money goes through the small-change transfer.
     */
    public void requestWithdraw(final int amount, final String displayText, final boolean delay) {
        GoldPayRequest request = new GoldPayRequest();
        request.setWithdrawAmount(amount / 100.0);
        addDisposable(ApiClients.getApiService().goldPay(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(balance -> {
                    UserSessionManager.getInstance().setCoins(balance);
                    getView().reportWithdrawResult(true, null, displayText);
                    getView().updateBalance(balance);
                    getView().onWithdrawSuccess(amount, delay);
                }, e -> {
                    String message = RetrofitClient.toApiException(e).getDisplayMessage();
                    getView().reportWithdrawResult(false, message, displayText);
                    getView().onFailure(message);
                }));
    }
}
