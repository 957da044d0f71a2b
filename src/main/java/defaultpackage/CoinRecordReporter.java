package defaultpackage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The coin changes kept on the device, oldest first, for the coin detail and the Mine page's
 * "earned today" rule. They survive a restart.
 */
public final class CoinRecordReporter {

    private static final String KEY = "records";
    private static final CoinRecordReporter INSTANCE = new CoinRecordReporter();

    private final Gson gson = new Gson();
    private final PrefsManager store = PrefsManager.of("coin_record");

    private CoinRecordReporter() {
    }

    public static CoinRecordReporter getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Keeps a change of coins from this source, stamped now.
     */
    public synchronized void record(String from, int coins) {
        List<CoinRecord> records = getRecords();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        records.add(new CoinRecord(now, coins, from));
        store.putString(KEY, gson.toJson(records));
    }

    public void report(String from, int coins) {
        record(from, coins);
    }

    public synchronized List<CoinRecord> getRecords() {
        String json = store.getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<CoinRecord>>() { }.getType());
    }

    /**
     * The coins gained today.
     */
    public int getTodayCoins() {
        return gainedOn(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }

    /**
     * The coins gained since the app was installed.
     */
    public int getTotalCoins() {
        return gainedOn("");
    }

    private int gainedOn(String dayPrefix) {
        int coins = 0;
        for (CoinRecord record : getRecords()) {
            if (record.getCoinChange() > 0 && record.getCreateTime().startsWith(dayPrefix)) {
                coins += record.getCoinChange();
            }
        }
        return coins;
    }
}
