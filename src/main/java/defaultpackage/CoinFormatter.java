package defaultpackage;

import java.math.BigDecimal;

/**
 * Coins as money: 10000 coins make one yuan, and the money is counted down to the fen.
 */
public final class CoinFormatter {

    public static final int COINS_PER_YUAN = 10000;

    private CoinFormatter() {
    }

    /**
     * The yuan these coins are worth, whole fen only: 12345 coins are 1.23.
     */
    public static double toMoney(int coins) {
        return (coins / (COINS_PER_YUAN / 100)) / 100.0;
    }

    /**
     * The same as text, without trailing zeros: 12345 coins give "1.23", 10000 give "1".
     */
    public static String format(int coins) {
        return BigDecimal.valueOf(toMoney(coins)).stripTrailingZeros().toPlainString();
    }
}
