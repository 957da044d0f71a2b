package defaultpackage;

/**
 * The coin detail screen, as CoinPresenter fills it: the balance, the coins gained today and the
 * balance's worth in yuan, or the error view.
 */
public interface CoinDetailView extends AdCallback {

    void setStats(int coinBalance, int todayCoins, double cashValue);

    void showError();
}
