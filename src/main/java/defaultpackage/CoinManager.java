/*
 * Runs the scratch card requests for a screen whose view is an AdContainerProvider. loadCards
 * fetches the card configuration and hands the result or the error to the caller's consumers.
 * playCard sends a card's id, then stores the returned balance, counts the play and shows the
 * coins won. Both subscriptions are passed to addDisposable.
 */
package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.QueryScrapingCardCfgRequest;
import com.dormelin.go2.bean.request.ScrapingCardGameRequest;
import com.dormelin.go2.bean.response.CardListBean;
import com.dormelin.go2.bean.response.QueryScrapingCardCfgResponse;

/**
 * The scratch cards' coins: the user's coins, today's cards from the server, and a scratched card
 * settled by the server, whose coins the card's screen shows with the offer to double them.
 */
public class CoinManager extends Presenter<Object> {

    public CoinManager(Context context) {
        super(context);
    }

    public int getCoinCount() {
        return UserSessionManager.getInstance().getCoins();
    }

    public void loadCards(ThrowingConsumer<QueryScrapingCardCfgResponse> onCards, ThrowingConsumer<Throwable> onError) {
        addDisposable(ApiClients.getApiService().queryScrapingCardCfg(new QueryScrapingCardCfgRequest())
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(onCards, onError));
    }

    public void playCard(CardListBean card) {
        ScrapingCardGameRequest request = new ScrapingCardGameRequest();
        request.setId(card.getId());
        addDisposable(ApiClients.getApiService().scrapingCardGame(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(result -> {
                    // The server's current balance replaces the local count rather than having the
                    // win added to it.
                    UserSessionManager.getInstance().setCoins(result.getCurrentCoinNum());
                    // Counted only when the server answers with a result; a failed request shows
                    // its message as a toast and changes nothing.
                    AppStorage.incrementPlayCardCount();
                    // A card that won nothing still reaches showCoinResult, with false as its
                    // second argument.
                    int coins = result.getObtainCoin();
                    ((AdContainerProvider) getView()).showCoinResult(coins, coins > 0, 2, false, coins, 0);
                }, e -> ToastUtil.show(RetrofitClient.toApiException(e).displayMessage)));
    }
}
