package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.GetNewRewardRequest;

/**
 * The coin detail's figures from the server: the balance (kept as the user's coins), the coins
 * gained today and the balance's worth in yuan, whole fen only, as the Mine page shows it.
 */
public class CoinPresenter extends Presenter<CoinDetailView> {

    public CoinPresenter(Context context) {
        super(context);
    }

    public void requestCoinData(GetNewRewardRequest request) {
        addDisposable(ApiClients.getApiService().getCoinRecord(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(data -> {
                    UserSessionManager.getInstance().setCoins(data.getGoldcoinNumber());
                    getView().setStats(data.getGoldcoinNumber(), data.getTodayCoin(),
                            CoinFormatter.toMoney(data.getGoldcoinNumber()));
                }, e -> {
                    getView().onFailure(RetrofitClient.toApiException(e).getDisplayMessage());
                    getView().showError();
                }));
    }
}
