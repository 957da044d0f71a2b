/*
 * Drives the withdrawal screens of the pedometer home end to end against a BackendServer. Each
 * test logs a user in, sets their coins on both the server and the device, opens the Mine page
 * through the splash flow and clicks through the pages. setUp resets the process state and
 * switches ads off through config 139, keeping the replaced config in served so tearDown can
 * restore it. Results are checked both on screen and in what the server received or holds for the
 * user.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyHistoryBean;
import com.dormelin.go2.bean.enumlation.CoinRecordFromWhere;
import com.dormelin.go2.bean.request.GetMoneyRequest;
import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.fragment.BindPhoneDialogFragment;
import com.dormelin.go2.mvp.view.fragment.GetMoneyErrorDialog;
import com.dormelin.go2.mvp.view.fragment.GetMoneyFragment;
import com.dormelin.go2.mvp.view.fragment.GetMoneyIngFragment;
import com.dormelin.go2.mvp.view.fragment.GetMoneySuccessDialog;
import com.dormelin.go2.mvp.view.fragment.GetRecordFragment;
import com.dormelin.go2.mvp.view.fragment.MineFragment;
import com.dormelin.go2.mvp.view.fragment.MyCoinDetailFragment;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The balance withdrawal from the Mine page (GetMoneyFragment) of the pedometer home, as the
 * splash screen opens it with ads off, its rules, the withdrawal history and the coin detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceWithdrawalTest {

    /**
     * Path the app posts a withdrawal to; the tests count the bodies the server received on it, or
     * take the last one.
     */
    private static final String PAY = "/deal-service/withdraw/pay/v3";

    private BackendServer server;
    /**
     * Config 139 as it was served before switchAdsOff replaced it; tearDown serves it again so
     * later tests get it back.
     */
    private JsonElement served;

    @Before
    public void setUp() throws Throwable {
        Host.enableClicks();
        // Backend.start comes first: it clears what earlier tests left behind and returns the
        // server that the ads-off config is then set on.
        server = Backend.start();
        served = CoinScreens.switchAdsOff(server);
    }

    @After
    public void tearDown() {
        server.setConfig("139", served);
        AdProvider.setEnabled(false);
    }

    /**
     * A WeChat user holding these coins, with a phone bound and 1000 coins earned today.
     */
    private UserInfo userWith(String code, int coins) throws Throwable {
        // The phone is set after login and the user is stored again, so the session holds a bound
        // phone, which the withdrawal requires.
        UserInfo user = CoinScreens.wechatUser(server, code, coins);
        user.setPhone("13800138000");
        UserSessionManager.getInstance().setUserInfo(user);
        // A 1000-coin sign-in record for today, so the day's earnings reach the 1000 that the
        // first test earns by claims instead.
        CoinRecordReporter.getInstance(RuntimeEnvironment.getApplication()).record(CoinRecordFromWhere.FROM_SIGN.name, 1000);
        return user;
    }

    /**
     * The fragment added last, i.e. the page on top; callers cast it, so a different page on top
     * fails the cast, and an empty list throws.
     */
    private static Fragment top(StepperMainActivity home) {
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    /**
     * The balance withdrawal, opened from the Mine page with its amounts in.
     */
    private static GetMoneyFragment openGetMoney(StepperMainActivity home) throws Throwable {
        // R.id.sn on the Mine page opens the withdrawal; the 100 ms idle lets the page be added
        // before top reads it.
        home.findViewById(R.id.sn).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        GetMoneyFragment page = (GetMoneyFragment) top(home);
        // adapter is set only once the amounts have loaded, so it marks the page as ready; await
        // fails after 10 s.
        Backend.await(() -> page.adapter != null);
        Host.enableClicks();
        return page;
    }

    /**
     * amountIndex is a child view index, so it picks among the rows on screen; Host.enableClicks
     * runs before each click here, as it does before every click in these tests.
     */
    private static void submit(GetMoneyFragment page, int amountIndex) throws ReflectiveOperationException {
        page.recyclerView.getChildAt(amountIndex).performClick();
        Host.enableClicks();
        page.submitLayout.performClick();
        Host.enableClicks();
    }

    /**
     * Counts record rows by item type, skipping date headers and other rows: a date header above
     * two withdrawals gives 3 items but 2 rows.
     */
    private static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == GetMoneyHistoryBean.ITEM_TYPE_TIME) {
                rows++;
            }
        }
        return rows;
    }

    /**
     * A new user earns the day's 1000 coins with ten of the Mine page's limited-time claims, one an
     * interval, and its new-user row opens the withdrawal, whose new-user option they pay.
     */
    @Test
    public void aNewUsersThousandCoinsEarnedInADayPayTheNewUserWithdrawalShownInProgress() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-cash", 0);
        user.setPhone("13800138000");
        UserSessionManager.getInstance().setUserInfo(user);
        StepperMainActivity home = CoinScreens.openMinePage();
        MineFragment mine = home.mineFragment;
        // Ten claims of 100 coins reach the 1000 that the new-user option asks for.
        for (int claim = 1; claim <= 10; claim++) {
            // The row reads 去领取 only while a claim is open, so each claim waits for that text.
            Backend.await(() -> "去领取".equals(mine.mTvLimitPacketDesc.getText().toString()));
            Host.enableClicks();
            mine.mRlLimitPacket.performClick();
            // A final copy of the running total for the lambda, since claim changes; after the
            // third claim it is 300.
            int earned = claim * 100;
            Backend.await(() -> UserSessionManager.getInstance().getCoins() == earned);
            // the countdown to the next claim starts (none after the day's last), and the
            // server's interval is passed while the page's runs out
            Backend.await(() -> mine.mTvLimitPacketDesc.getText().toString().startsWith("09:5")
                    || mine.mRlLimitPacket.getVisibility() == View.GONE);
            server.passFloatLayerInterval(user.getUserUuid());
            CoinScreens.idle(Duration.ofSeconds(600));
        }
        // After the tenth claim the limited-time row stays hidden.
        assertEquals(View.GONE, mine.mRlLimitPacket.getVisibility());
        View newMoney = mine.mConstraintNewMoney;
        assertEquals("新人专享：赚够1000金币，0.1元立即提现", ((TextView) ((android.view.ViewGroup) newMoney).getChildAt(1)).getText().toString());
        Host.enableClicks();
        newMoney.performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        GetMoneyFragment page = (GetMoneyFragment) top(home);
        Backend.await(() -> page.adapter != null);
        Host.enableClicks();
        // Four amounts, with the new-user one at index 0, which submit picks next.
        assertEquals(4, page.adapter.getItemCount());
        assertEquals("1000", page.balanceView.getText().toString());

        submit(page, 0);
        assertEquals("1000", page.priceView.getText().toString());
        Backend.await(() -> top(home) instanceof GetMoneyIngFragment);

        // The server got option id 1 and took all 1000 coins, leaving the account at 0; the
        // new-user option then leaves the list, so 4 amounts become 3.
        assertEquals(1, CoinScreens.lastReceived(server, PAY).get("id").getAsInt());
        assertEquals(0, server.user(user.getUserUuid()).goldcoinNumber);
        assertEquals("0", page.balanceView.getText().toString());
        assertEquals(3, page.adapter.getItemCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetMoneySuccessDialog);
        // The stored withdrawal time, now today, is the value the second test sets by hand to trip
        // the once-a-day rule.
        assertTrue(DateUtils2.isToday(new java.util.Date(AppStorage.getLastGetMoneyTime())));
        assertEquals(View.GONE, newMoney.getVisibility());
        assertEquals("提现0.1元申请已提交", ((TextView) top(home).getView().findViewById(R.id.a5b)).getText().toString());
    }

    @Test
    public void aWithdrawalNeedsTheCoinsABoundPhoneAndNoneYetToday() throws Throwable {
        // 500 coins fall short of the first amount, so submitting shows the error dialog rather
        // than paying.
        UserInfo user = userWith("code-rules", 500);
        // Pay requests already received, so the end can check that none of the refusals added one.
        int payouts = server.received(PAY).size();
        StepperMainActivity home = CoinScreens.openMinePage();
        GetMoneyFragment page = openGetMoney(home);
        submit(page, 0);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof GetMoneyErrorDialog);
        // The dialog's earn button closes the withdrawal and returns to the home's first tab.
        error.findViewById(R.id.get_money_error_earn).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        assertEquals(0, home.viewPager.getCurrentItem());
        assertFalse(top(home) instanceof GetMoneyFragment);

        // Enough coins now but no phone, so submitting opens the phone-binding dialog instead.
        UserSessionManager.getInstance().setCoins(3000);
        user.setPhone("");
        UserSessionManager.getInstance().setUserInfo(user);
        // R.id.um is the Mine tab, as openMinePage clicks it; the withdrawal is then opened
        // afresh.
        home.findViewById(R.id.um).performClick();
        CoinScreens.idle(Duration.ofMillis(200));
        page = openGetMoney(home);
        submit(page, 0);
        // Idling for zero time runs the posted fragment commit, so the dialog can be found by its
        // tag.
        CoinScreens.idle(Duration.ZERO);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BindPhoneDialogFragment") instanceof BindPhoneDialogFragment);

        // A withdrawal time of now makes the once-a-day check refuse with a toast.
        AppStorage.setLastGetMoneyTime(System.currentTimeMillis());
        submit(page, 0);
        assertEquals("今天已经提现过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals(payouts, server.received(PAY).size());
    }

    @Test
    public void theWithdrawalHistoryListsTheWithdrawalsUnderTheirDay() throws Throwable {
        // 13000 coins cover both payouts below.
        userWith("code-history", 13000);
        // Options 1 and 2 are paid straight through the API rather than the screens, so the
        // history holds two withdrawals on the same day.
        for (int id : new int[]{1, 2}) {
            GetMoneyRequest request = new GetMoneyRequest();
            request.setId(id);
            Backend.call(ApiClients.getApiService().payWithdraw(request).transform(RetrofitClient.getInstance().handleResult()));
        }
        StepperMainActivity home = CoinScreens.openMinePage();
        GetMoneyFragment page = openGetMoney(home);
        page.recordButton.performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        GetRecordFragment history = (GetRecordFragment) top(home);
        // Three items: today's date header and the two withdrawals; the extra idle lets the list
        // lay out its child views.
        Backend.await(() -> history.adapter.getItemCount() == 3);
        CoinScreens.idle(Duration.ofMillis(100));

        assertEquals(GetMoneyHistoryBean.ITEM_TYPE_DATE, history.adapter.getItemViewType(0));
        assertEquals(2, rows(history.recyclerView));
        // Child 1 is the first row under the header, i.e. the newest withdrawal.
        View newest = history.recyclerView.getChildAt(1);
        assertEquals("1元", ((TextView) newest.findViewById(R.id.record_amount)).getText().toString());
        assertEquals(View.GONE, history.rlEmpty.getVisibility());
    }

    @Test
    public void theCoinDetailShowsTheCoinsAndPagesTheRecordsByTwenty() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-detail", 0);
        // The new-user reward of type 1 takes the user from 0 coins to the 3000 asserted below.
        NewUserRedBagRequest reward = new NewUserRedBagRequest();
        reward.setType(1);
        Backend.call(ApiClients.getApiService().newUserReward(reward).transform(RetrofitClient.getInstance().handleResult()));
        // 45 records of 1 to 45 coins, so the newest shows +45 and the list spans three pages.
        for (int i = 0; i < 45; i++) {
            CoinRecordReporter.getInstance(RuntimeEnvironment.getApplication()).record(CoinRecordFromWhere.FROM_RED_SHAKE.name, i + 1);
        }
        StepperMainActivity home = CoinScreens.openMinePage();
        home.findViewById(R.id.tb).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        MyCoinDetailFragment detail = (MyCoinDetailFragment) top(home);

        Backend.await(() -> "3000".equals(detail.tvCoinBalance.getText().toString()));
        assertEquals("3000", detail.tvTodayCoins.getText().toString());
        // 3000 coins show as 0.3, the same rate as 1000 coins for 0.1 on the new-user row.
        assertEquals("0.3", detail.tvCashValue.getText().toString());
        assertEquals(3000, UserSessionManager.getInstance().getCoins());
        assertEquals(20, rows(detail.recyclerView));
        View newest = detail.recyclerView.getChildAt(1);
        assertEquals("+45", ((TextView) newest.findViewById(R.id.record_amount)).getText().toString());

        // Each 1.1 s of main-thread time loads the next page: 20 rows become 40, then the last 5
        // make 45.
        CoinScreens.idle(Duration.ofMillis(1100));
        assertEquals(40, rows(detail.recyclerView));
        CoinScreens.idle(Duration.ofMillis(1100));
        assertEquals(45, rows(detail.recyclerView));
        // With nothing more to load, the load-more row is gone and one item beyond the record rows
        // remains.
        assertFalse(detail.adapter.hasLoadMoreRow());
        assertEquals(1, detail.adapter.getItemCount() - rows(detail.recyclerView));
        // The coin records were requested for the logged-in user.
        assertEquals(user.getUserUuid(), CoinScreens.lastReceived(server, "/deal-service/goldcoinRecord/get/v2").get("userUuid").getAsString());
    }
}
