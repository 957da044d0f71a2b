package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.DoubleCoinRequest;

/**
 * Doubles a reward of the idiom game after its video, through the server's double-coin call (the
 * coins, what for, and the multiple as the reward's order); the pages hear the new balance.
 */
public class TaskBoxPresenter extends Presenter<Object> {

    public TaskBoxPresenter(Context context) {
        super(context);
    }

    public void requestDoubleReward(int coins, String title, int multiple) {
        DoubleCoinRequest request = new DoubleCoinRequest();
        request.setAmount(coins);
        request.setTitle(title);
        request.setOrderId(multiple);
        addDisposable(ApiClients.getApiService().doubleCoin(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(result -> {
                    UserSessionManager.getInstance().setCoins(result.getCurrentCoinNum());
                    EventBus.getDefault().post(new CoinsUpdateEvent(512L, result.getCurrentCoinNum()));
                }, e -> ToastUtil.show(RetrofitClient.toApiException(e).getDisplayMessage())));
    }
}
