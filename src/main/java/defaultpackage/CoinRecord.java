package defaultpackage;

/**
 * One coin change kept on the device: when (yyyy-MM-dd HH:mm:ss), how many coins and where from.
 */
public class CoinRecord {

    private final String createTime;
    private final int coinChange;
    private final String reason;

    public CoinRecord(String createTime, int coinChange, String reason) {
        this.createTime = createTime;
        this.coinChange = coinChange;
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCoinChange() {
        return coinChange;
    }

    public String getReason() {
        return reason;
    }
}
