package defaultpackage;

import android.app.Activity;
import android.content.Context;

import com.dormelin.go.R;
import com.dormelin.go2.bean.request.DoubleCoinRequest;

/**
 * Doubles a scratch card's coins: the rewarded video that the coin result's double button starts
 * (its reward reaches the screen's onVideoRewardResult), then the server's doubling, whose coins
 * the screen shows.
 */
public class DoubleCoinPresenter extends Presenter<AdContainerProvider> {

    private static int lastOrderId;

    public DoubleCoinPresenter(Context context) {
        super(context);
    }

    /**
     * Plays the video that doubles coins; each reward is a new order.
     */
    public static void playVideo(Activity activity, final AdContainerProvider screen, final int coins) {
        final LimitCoinVideoAd video = new LimitCoinVideoAd(activity, AdCloseConfig.getInstance().getConfig().getVideoAdId(),
                16777216L, AdConfig.class, null, "cardDouble", null);
        video.setListener(new LimitCoinVideoAd.Listener() {
            @Override
            public void onReward(int orderId, int amount, boolean hasPlay) {
                video.destroy();
                screen.onVideoRewardResult(amount, hasPlay ? 0 : 1, orderId, true);
            }

            @Override
            public void onError(int times) {
                video.destroy();
                ToastUtil.show(R.string.ag);
            }
        });
        video.show(++lastOrderId, coins, coins, coins);
    }

    public void requestDoubleCoin(final int amount, String title, int orderId) {
        DoubleCoinRequest request = new DoubleCoinRequest();
        request.setAmount(amount);
        request.setTitle(title);
        request.setOrderId(orderId);
        addDisposable(ApiClients.getApiService().doubleCoin(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(result -> {
                    UserSessionManager.getInstance().setCoins(result.getCurrentCoinNum());
                    getView().showCoinResult(amount + result.getObtainCoin(), false, 2, false, 0, 0);
                }, e -> ToastUtil.show(RetrofitClient.toApiException(e).displayMessage)));
    }
}
