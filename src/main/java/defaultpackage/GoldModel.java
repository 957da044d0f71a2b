/*
 * Loads and updates the Mine page's coin and limited-time video state for a FragmentDataProvider
 * view. requestPacketDetail fetches the float-layer settings and passes them to showPacketDetail.
 * refreshPacketDetail credits a watched video's coins, records and broadcasts the change, then
 * calls requestPacketDetail again. Each subscription goes through addDisposable, which ties it to
 * the presenter's lifetime.
 */
package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.enumlation.CoinRecordFromWhere;
import com.dormelin.go2.bean.request.GetNewRewardRequest;
import com.dormelin.go2.bean.request.MinePacketDetailRequest;
import com.dormelin.go2.bean.response.MinePacketDetailResponse;

/**
 * The Mine page's data: the user's coins, the withdraw grid from the server, and the limited-time
 * video coins: their settings and countdown from the float-layer config, and the coins a watched
 * video gives, which the server credits.
 */
public class GoldModel extends Presenter<FragmentDataProvider> {

    public GoldModel(Context context) {
        super(context);
    }

    /**
     * Reads the session's stored total, so it shows the last value that refreshPacketDetail set.
     */
    public int getGold() {
        return UserSessionManager.getInstance().getCoins();
    }

    public void requestWithdrawList(GetNewRewardRequest request) {
        addDisposable(ApiClients.getApiService().getWithdrawList(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(list -> getView().onWithdrawList(list),
                        e -> getView().onFailure(RetrofitClient.toApiException(e).getDisplayMessage())));
    }

    /**
     * Both outcomes hide the loading indicator shown here; on failure the limited packet is hidden
     * rather than left as it was.
     */
    public void requestPacketDetail(MinePacketDetailRequest request) {
        getView().showLoading();
        addDisposable(ApiClients.getApiService().queryFloatLayer(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(this::showPacketDetail, e -> {
                    getView().hideLoading();
                    getView().showLimitPacket(false);
                }));
    }

    public void showPacketDetail(MinePacketDetailResponse detail) {
        getView().hideLoading();
        getView().setCoinReward(detail.getCoin());
        getView().setCoinRewardLimit(detail.getMaxCoin());
        // Only a show flag of exactly 1 reveals the packet and starts its countdown; any other
        // value hides it and starts no countdown.
        getView().showLimitPacket(detail.getShow() == 1);
        if (detail.getShow() == 1) {
            getView().startLimitCountDown(detail.getLeftTime());
        }
    }

    /**
     * A video was watched: the server credits its coins, and the countdown to the next one starts.
     */
    public void refreshPacketDetail(final MinePacketDetailRequest request) {
        addDisposable(ApiClients.getApiService().floatLayerToCoin(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(reward -> {
                    // The session takes the server's current total rather than adding the reward
                    // to the local count.
                    UserSessionManager.getInstance().setCoins(reward.getCurrentCoinNum());
                    CoinRecordReporter.getInstance(getContext()).record(CoinRecordFromWhere.FROM_WACTH_VIDEO.name, reward.getCoin());
                    EventBus.getDefault().post(new CoinsUpdateEvent(256L, reward.getCoin()));
                    getView().updateGold(false);
                    getView().onRewardResult(1, reward.getCurrentCoinNum(), reward.getCoin(), true);
                    getView().onLimitCoinReward(reward.getCoin());
                    // Fetching the detail again with the same request refreshes the reward, limit
                    // and countdown from the server.
                    requestPacketDetail(request);
                }, e -> {
                    // A failure reports the unchanged local total with zero coins and false, so
                    // the page can tell it apart from a credit.
                    getView().onRewardResult(1, getGold(), 0, false);
                    getView().onFailure(RetrofitClient.toApiException(e).getDisplayMessage());
                }));
    }
}
