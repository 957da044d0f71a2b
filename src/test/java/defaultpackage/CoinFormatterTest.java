package defaultpackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Coins as money: 10000 coins to the yuan, counted down to whole fen.
 */
public class CoinFormatterTest {

    @Test
    public void coinsAreMoneyInWholeFenWithoutTrailingZeros() {
        assertEquals(1.23, CoinFormatter.toMoney(12399), 0);
        assertEquals(0.0, CoinFormatter.toMoney(99), 0);
        assertEquals("0.3", CoinFormatter.format(3000));
        assertEquals("1", CoinFormatter.format(10000));
        assertEquals("25.06", CoinFormatter.format(250600));
    }
}
