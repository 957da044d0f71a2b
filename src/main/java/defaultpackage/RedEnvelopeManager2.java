package defaultpackage;

import android.text.TextUtils;

import com.dormelin.go2.bean.AmountDetailsBean;
import com.dormelin.go2.bean.RedEnvelopeProcessBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.hutool.core.date.DateUtil;

/**
 * The shake game's state, kept on the device. A round opens with the first big envelope and runs
 * three calendar days; at the end of the third day its cash is cleared. Each day of the round
 * counts the bags opened (at most DAILY_LIMIT) and the progress envelopes waiting: every third
 * bag is a cash bag, and taking it fills the progress, which then waits as a progress envelope.
 * The cash grows toward WITHDRAWAL_THRESHOLD by shares of what is left, so it never gets there.
 * The numbers are those of AppStorage's round keys; the state read from them is a
 * RedEnvelopeProcessBean, taken again by refreshState().
 */
public final class RedEnvelopeManager2 {

    public static final int DAILY_LIMIT = 15;
    public static final int BAGS_PER_PROGRESS = 3;
    public static final int ROUND_DAYS = 3;
    public static final int GOLD = 1;
    public static final int CASH = 2;
    private static final BigDecimal FIRST_ENVELOPE = new BigDecimal("80.00");
    private static final BigDecimal WITHDRAWAL_THRESHOLD = new BigDecimal("100.00");
    private static final BigDecimal LEAST = new BigDecimal("0.01");

    private static final RedEnvelopeManager2 INSTANCE = new RedEnvelopeManager2();

    private RedEnvelopeProcessBean state;
    /**
     * The round's day (0 to 2) the state was taken on; ROUND_DAYS once the round has ended.
     */
    private int day;
    private int rewardType;

    private RedEnvelopeManager2() {
    }

    public static RedEnvelopeManager2 getInstance() {
        return INSTANCE;
    }

    public static String formatDateTime(long time) {
        return DateUtil.formatDateTime(new Date(time));
    }

    /**
     * Takes the state as it is when the shake screen is entered.
     */
    public void recordEnterTime(long time) {
        RedEnvelopeProcessBean bean = new RedEnvelopeProcessBean();
        bean.setFirstTime(AppStorage.getFirstRedEnvelopeTime());
        bean.setBigDecimal(new BigDecimal(AppStorage.getWithdrawalAmount()));
        bean.setFirstCashNumber(AppStorage.getOneDayTotalRedEnvelopes());
        bean.setSecondCashNumber(AppStorage.getTwoDayTotalRedEnvelopes());
        bean.setThirdCashNumber(AppStorage.getThreeDayTotalRedEnvelopes());
        bean.setFirstProgressRateNumber(AppStorage.getOneDayProgressRedEnvelopes());
        bean.setSecondProgressRateNumber(AppStorage.getTwoDayProgressRedEnvelopes());
        bean.setThirdCProgressRateNumber(AppStorage.getThreeDayProgressRedEnvelopes());
        day = Math.min(getElapsedDays(time), ROUND_DAYS);
        bean.setFirstDay(day == 0);
        bean.setSecondDay(day == 1);
        bean.setThirdDay(day == 2);
        bean.setReset(bean.getFirstTime() > 0 && day == ROUND_DAYS);
        state = bean;
    }

    public void refreshState() {
        recordEnterTime(System.currentTimeMillis());
    }

    public void refresh() {
        refreshState();
    }

    private RedEnvelopeProcessBean state() {
        if (state == null) {
            refreshState();
        }
        return state;
    }

    /**
     * Whole calendar days from the round's first envelope to the time; 0 before any round.
     */
    public int getElapsedDays(long time) {
        long firstTime = AppStorage.getFirstRedEnvelopeTime();
        if (firstTime <= 0) {
            return 0;
        }
        return (int) DateUtil.betweenDay(new Date(firstTime), new Date(time), true);
    }

    public boolean isExpired(long time) {
        return AppStorage.getFirstRedEnvelopeTime() > 0 && getElapsedDays(time) >= ROUND_DAYS;
    }

    /**
     * The round's day at the time, 0 to 2, which tells how many more days the cash stays; -1 once
     * the round has ended.
     */
    public int getWithdrawalType(long time) {
        int days = getElapsedDays(time);
        return days < ROUND_DAYS ? days : -1;
    }

    /**
     * 0 while the round runs, 1 once it has ended.
     */
    public int getStepStatus(long time) {
        return isExpired(time) ? 1 : 0;
    }

    private int ofDay(int first, int second, int third) {
        switch (day) {
            case 0:
                return first;
            case 1:
                return second;
            case 2:
                return third;
            default:
                return 0;
        }
    }

    /**
     * The bags opened today; -1 before the first envelope has opened a round.
     */
    public int getCount() {
        RedEnvelopeProcessBean s = state();
        if (s.getFirstTime() <= 0) {
            return -1;
        }
        return ofDay(s.getFirstCashNumber(), s.getSecondCashNumber(), s.getThirdCashNumber());
    }

    public int getDay() {
        return getCount();
    }

    /**
     * The progress envelopes waiting today; -1 before the first envelope has opened a round.
     */
    public int getOpenCount() {
        RedEnvelopeProcessBean s = state();
        if (s.getFirstTime() <= 0) {
            return -1;
        }
        return ofDay(s.getFirstProgressRateNumber(), s.getSecondProgressRateNumber(),
                s.getThirdCProgressRateNumber());
    }

    public int getRemaining() {
        return getOpenCount();
    }

    /**
     * Adds to today's bags and waiting progress envelopes.
     */
    private void addToday(int bags, int progress) {
        refreshState();
        switch (day) {
            case 0:
                AppStorage.setOneDayTotalRedEnvelopes(state.getFirstCashNumber() + bags);
                AppStorage.setOneDayProgressRedEnvelopes(state.getFirstProgressRateNumber() + progress);
                break;
            case 1:
                AppStorage.setTwoDayTotalRedEnvelopes(state.getSecondCashNumber() + bags);
                AppStorage.setTwoDayProgressRedEnvelopes(state.getSecondProgressRateNumber() + progress);
                break;
            case 2:
                AppStorage.setThreeDayTotalRedEnvelopes(state.getThirdCashNumber() + bags);
                AppStorage.setThreeDayProgressRedEnvelopes(state.getThirdCProgressRateNumber() + progress);
                break;
            default:
                return;
        }
        refreshState();
    }

    /**
     * Opens today's next bag and tells its type: every third is a cash bag ("redEnvelope"), the
     * others gold.
     */
    public String openBag() {
        refreshState();
        int count = getCount() + 1;
        addToday(1, 0);
        rewardType = count % BAGS_PER_PROGRESS == 0 ? CASH : GOLD;
        return rewardType == CASH ? "redEnvelope" : "gold";
    }

    /**
     * The type of the last bag opened: GOLD, CASH, or 0 after reset().
     */
    public int getRewardType() {
        return rewardType;
    }

    public void reset() {
        rewardType = 0;
    }

    /**
     * The cash bag was taken: the progress is full and a progress envelope waits.
     */
    public void onRedEnvelopeReceived() {
        addToday(0, 1);
    }

    public void onProgressRedEnvelopeReceived() {
        if (getOpenCount() > 0) {
            addToday(0, -1);
        }
    }

    public BigDecimal getCashAmount() {
        return state().getBigDecimal();
    }

    public BigDecimal getRewardAmount() {
        return FIRST_ENVELOPE;
    }

    public BigDecimal getRedEnvelopeCash() {
        return shareOfWhatIsLeft(10);
    }

    public BigDecimal getProgressCash() {
        return shareOfWhatIsLeft(5);
    }

    private BigDecimal shareOfWhatIsLeft(int parts) {
        BigDecimal left = WITHDRAWAL_THRESHOLD.subtract(getCashAmount());
        return left.divide(BigDecimal.valueOf(parts), 2, RoundingMode.DOWN).max(LEAST);
    }

    /**
     * The first envelope opens a new round: its days start today with nothing opened, and its
     * amount is the cash.
     */
    public void markFirstEnvelopeReceived() {
        AppStorage.setFirstRedEnvelopeTime(System.currentTimeMillis());
        AppStorage.setWithdrawalAmount(getRewardAmount().toString());
        AppStorage.setOneDayTotalRedEnvelopes(0);
        AppStorage.setTwoDayTotalRedEnvelopes(0);
        AppStorage.setThreeDayTotalRedEnvelopes(0);
        AppStorage.setOneDayProgressRedEnvelopes(0);
        AppStorage.setTwoDayProgressRedEnvelopes(0);
        AppStorage.setThreeDayProgressRedEnvelopes(0);
        AppStorage.setIsActivityEnd(false);
        refreshState();
    }

    /**
     * Clears the cash of a round that had ended when the state was taken.
     */
    public void updateBalance() {
        if (state().isReset()) {
            AppStorage.setWithdrawalAmount("0");
            state.setBigDecimal(BigDecimal.ZERO);
        }
    }

    public void saveCash(String name, String amount) {
        AppStorage.setWithdrawalAmount(getCashAmount().add(new BigDecimal(amount)).toString());
        putRecord(name, amount);
        refreshState();
    }

    /**
     * Adds a record of a cash reward, newest first.
     */
    public void putRecord(String name, String amount) {
        AmountDetailsBean record = new AmountDetailsBean();
        record.setRedEnvelopeName(name);
        record.setRedEnvelopeAmount(amount);
        record.setRedEnvelopeTime(formatDateTime(System.currentTimeMillis()));
        List<AmountDetailsBean> records = getRewardRecords();
        records.add(0, record);
        AppStorage.setRedEnvelopeDetails(new Gson().toJson(records));
    }

    public List<AmountDetailsBean> getRewardRecords() {
        String json = AppStorage.getRedEnvelopeDetails();
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<AmountDetailsBean>>() { }.getType());
    }

    public void clearRecords() {
        AppStorage.setRedEnvelopeDetails("");
    }
}
