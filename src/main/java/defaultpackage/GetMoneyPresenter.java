/*
 * Loads the withdrawal amounts and pays one out, with each call's success or error reported to the
 * GetMoneyView. submitRequest replaces the amounts list, and submitWithdraw only finds an amount
 * that is in that list, so the list has to be loaded first. On success, a payout stores the time,
 * sets the coins to the balance the server returns, posts that balance and the amount to other
 * screens, and updates the view.
 */
package defaultpackage;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.dormelin.go2.bean.GetMoneyTimeBean;
import com.dormelin.go2.bean.enumlation.CoinRecordFromWhere;
import com.dormelin.go2.bean.event.UpdateLeastMoneyEvent;
import com.dormelin.go2.bean.request.GetMoneyRequest;
import com.dormelin.go2.bean.request.GetNewRewardRequest;
import com.dormelin.go2.bean.response.GetListBean;
import com.dormelin.go2.mvp.view.fragment.BindPhoneDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The balance withdrawal: the amounts on offer (in fen, each with its price in coins) and the
 * payout of one. A user without a bound phone is asked to bind one first. A payout that went
 * through is kept as the day's withdrawal, spends the coins and is shown as in progress.
 */
public class GetMoneyPresenter extends Presenter<GetMoneyView> {

    /**
     * Until the first successful load this is empty, so every submitWithdraw returns without doing
     * anything.
     */
    public List<GetListBean> amounts = new ArrayList<>();

    public GetMoneyPresenter(Context context) {
        super(context);
    }

    public int getBalance() {
        return UserSessionManager.getInstance().getCoins();
    }

    public void submitRequest(GetNewRewardRequest request) {
        addDisposable(ApiClients.getApiService().getWithdrawList(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(list -> {
                    amounts = list.getWithdrawLists();
                    getView().showAmountList(amounts);
                    // The button shows the first amount with status 1, or 0 when none has it. For
                    // example, statuses [0,1,1] with amounts [100,300,500] give 300.
                    int first = 0;
                    for (GetListBean amount : amounts) {
                        if (amount.getStatus() == 1) {
                            first = amount.getAmount();
                            break;
                        }
                    }
                    getView().showWithdrawButton(first);
                    // A null message tells the view the load succeeded; the error branch passes
                    // the display message instead.
                    getView().onRewardResult(null);
                }, e -> {
                    String message = RetrofitClient.toApiException(e).getDisplayMessage();
                    getView().onRewardResult(message);
                    getView().onFailure(message);
                }));
    }

    public void submitWithdraw(FragmentManager manager, final int amount) {
        // A missing or empty phone opens the bind dialog and stops, and no payout request is sent.
        if (TextUtils.isEmpty(UserSessionManager.getInstance().getUserInfo().getPhone())) {
            new BindPhoneDialogFragment().show(manager, BindPhoneDialogFragment.class.getSimpleName());
            return;
        }
        GetListBean option = null;
        for (GetListBean candidate : amounts) {
            if (candidate.getAmount() == amount) {
                option = candidate;
                break;
            }
        }
        // When no option has exactly this amount, nothing happens and the view is not told.
        if (option == null) {
            return;
        }
        // The price is read before the request so that the coin record can log it as a negative
        // change once the payout succeeds.
        final int price = option.getPrice();
        GetMoneyRequest request = new GetMoneyRequest();
        request.setId(option.getId());
        addDisposable(ApiClients.getApiService().payWithdraw(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(balance -> {
                    Date now = new Date();
                    AppStorage.setLastGetMoneyTime(now.getTime());
                    AppStorage.markMoneyGot();
                    // The balance the server returns replaces the local coin count instead of
                    // having the price subtracted locally.
                    UserSessionManager.getInstance().setCoins(balance);
                    CoinRecordReporter.getInstance(getContext()).record(CoinRecordFromWhere.FROM_GET_MONEY.name, -price);
                    EventBus.getDefault().post(new CoinsUpdateEvent(8L, balance));
                    EventBus.getDefault().post(new UpdateLeastMoneyEvent(amount));
                    getView().updateBalance(balance);
                    getView().removeItemByAmount(amount);
                    getView().onSubmitResult(null);
                    getView().showSuccessDialog();
                    // The shown time is formatted from the same now that was stored above, so the
                    // two agree.
                    getView().openIngFragment(new GetMoneyTimeBean(amount,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now)));
                }, e -> {
                    String message = RetrofitClient.toApiException(e).getDisplayMessage();
                    getView().onSubmitResult(message);
                    getView().onFailure(message);
                }));
    }
}
