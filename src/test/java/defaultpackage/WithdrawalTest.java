/*
 * Robolectric tests that drive the tiered WeChat withdrawal screen against the BackendServer
 * running in the same process. Each test sets up a WeChat user with its own coin balance, opens
 * the screen from the home page, and checks three things: the screen, the app's session and event
 * bus, and the bodies and balances the server kept. The one server keeps its users and received
 * bodies for the whole process. So each test uses its own login code and counts requests against a
 * snapshot, not from zero.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.fragment.WithdrawalExplainFragment;
import com.dormelin.go2.mvp.view.fragment.WithdrawalSuccessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The WeChat withdrawal in tiers (AccountWithdrawalActivity), opened from the home's walk page:
 * the payout after the reward ad, the tier order, the frozen user, the server's refusal and the
 * rules.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /**
     * No leading slash: BackendServer.handle first looks the path up with its slash, finds
     * nothing, then retries with the slash stripped and files the body under the stripped path, so
     * received(GOLD_PAY) finds what the app posted here.
     */
    private static final String GOLD_PAY = "deal-service/walk/withdraw/pay/v2";

    /**
     * The same instance in every test, since BackendServer.start only builds a server the first
     * time.
     */
    private BackendServer server;

    /**
     * Hears the coin changes the screens post.
     */
    public static class CoinsHeard {
        /**
         * Filled in posting order, so the last entry is the newest balance the screen announced.
         */
        final List<CoinsUpdateEvent> events = new ArrayList<>();

        @Subscribe
        public void onCoins(CoinsUpdateEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Throwable {
        Host.enableClicks();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        RedBagTest.closeOpened();
    }

    /**
     * The withdrawal, opened from the home's walk page by its WeChat withdrawal button, with its
     * tiers in.
     */
    private static AccountWithdrawalActivity open() throws Exception {
        RedBagTest.tap(RedBagTest.home(), R.id.ua);
        AccountWithdrawalActivity screen = RedBagTest.follow(AccountWithdrawalActivity.class).get();
        assertEquals("HomePage", screen.getIntent().getStringExtra("entrance"));
        // The tiers arrive from the server's withdraw list call after the screen opens, so the
        // test waits for the adapter to fill before touching any tier.
        Backend.await(() -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    private static void choose(AccountWithdrawalActivity screen, int tier) throws ReflectiveOperationException {
        // The tier is picked by its row's position among the list's child views, so 0 is the first
        // tier shown.
        screen.rcWithdrawal.getChildAt(tier).performClick();
        Host.enableClicks();
    }

    @Test
    public void aTierIsPaidAfterTheRewardAdAndTheBalanceFollows() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-tier", 3000);
        CoinsHeard heard = new CoinsHeard();
        EventBus.getDefault().register(heard);
        AccountWithdrawalActivity screen = open();
        // Eight tiers are expected, with the first one preselected at 0.3 yuan.
        assertEquals(8, screen.adapter.getItemCount());
        assertEquals(0.3, screen.selectedItem.getAmount(), 0);
        assertEquals("3000", screen.mTvBalance.getText().toString());

        screen.mWithdrawalBtn.performClick();
        CoinScreens.watchAd(screen);
        Backend.await(() -> screen.getSupportFragmentManager().findFragmentByTag("WithdrawalSuccessFragment") != null);

        // The app posts the yuan amount. The server turns it into coins as round(yuan ×
        // coinsPerYuan), and the next asserts expect 0.3 yuan to cost all 3000 coins.
        assertEquals(0.3, CoinScreens.lastReceived(server, GOLD_PAY).get("withdrawAmount").getAsDouble(), 0);
        // The balance must reach 0 in four places: the server's user, the session, the balance
        // text and the last coin event.
        assertEquals(0, server.user(user.getUserUuid()).goldcoinNumber);
        assertEquals(0, UserSessionManager.getInstance().getCoins());
        assertEquals("0", screen.mTvBalance.getText().toString());
        assertEquals(0, heard.events.get(heard.events.size() - 1).coins);
        List<CoinRecord> records = CoinRecordReporter.getInstance(screen).getRecords();
        assertEquals(-3000, records.get(records.size() - 1).getCoinChange());
        // A paid tier's status drops to 0 and the selection is cleared; compare the refusal test,
        // where the tier keeps status 1.
        assertEquals(0, screen.adapter.getItem(0).getStatus());
        assertNull(screen.selectedItem);
        WithdrawalSuccessFragment success = (WithdrawalSuccessFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("WithdrawalSuccessFragment");
        assertEquals(".3", success.mTvMoney.getText().toString());
        assertEquals(1, PlayRecordManager.getInstance().getPlayCount(8L));
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void tiersGoInOrderAndAFrozenUserGetsNoPayout() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-order", 20000);
        // Taken before this test acts, because earlier tests' payouts stay in the server's
        // received list.
        int payouts = server.received(GOLD_PAY).size();
        AccountWithdrawalActivity screen = open();
        // Picking the second tier while the first is unpaid is refused on the device: only a toast
        // appears and no screen is started.
        choose(screen, 1);
        screen.mWithdrawalBtn.performClick();
        assertEquals("千里之行，始于足下\n请按顺序提现哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // The server answers the risk call with this code. Re-running the login manager's init
        // makes the app ask again, and the test waits until the app's risk level reads 1.
        server.setRiskCode(user.getUserUuid(), "0001");
        screen.loginManager.init();
        Backend.await(() -> DeviceRiskChecker.getInstance().getRiskLevel() == 1);
        choose(screen, 0);
        CoinScreens.idle(Duration.ZERO);
        assertTrue(screen.rcWithdrawal.getChildAt(0).isSelected());
        assertFalse(screen.rcWithdrawal.getChildAt(1).isSelected());
        screen.mWithdrawalBtn.performClick();
        CoinScreens.watchAd(screen);
        // The frozen user still watches the ad, but gets the freeze toast, and the payout count
        // must not change from the snapshot.
        assertEquals("你的设备存在风险已被临时冻结", ShadowToast.getTextOfLatestToast());
        assertEquals(payouts, server.received(GOLD_PAY).size());
    }

    @Test
    public void pastTheServersBalanceItsRefusalShows() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-short", 5000);
        // Only the server's balance is lowered, so the app still believes it has 5000 coins and
        // lets the 3000-coin first tier through. The server's withdraw then refuses, because 3000
        // > 1000.
        server.user(user.getUserUuid()).goldcoinNumber = 1000;
        AccountWithdrawalActivity screen = open();

        screen.mWithdrawalBtn.performClick();
        CoinScreens.watchAd(screen);
        // The refusal comes back asynchronously, so the test waits for the server's message to
        // appear as a toast.
        Backend.await(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is deducted, since withdraw checks the balance before subtracting.
        assertEquals(1000, server.user(user.getUserUuid()).goldcoinNumber);
        assertEquals(1, screen.adapter.getItem(0).getStatus());
        assertFalse(screen.getSupportFragmentManager().findFragmentByTag("WithdrawalSuccessFragment") != null);
    }

    @Test
    public void theRulesShowFiveNumberedParagraphs() throws Throwable {
        // A zero balance still lets the rules open.
        CoinScreens.wechatUser(server, "code-rules", 0);
        AccountWithdrawalActivity screen = open();
        screen.findViewById(R.id.a1r).performClick();
        CoinScreens.idle(Duration.ZERO);

        WithdrawalExplainFragment rules = (WithdrawalExplainFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("WithdrawalExplainFragment");
        // The same view id is read inside the fragment's view, not the activity's.
        String text = ((TextView) rules.getView().findViewById(R.id.a1r)).getText().toString();
        // Checks that the markers "1." through "5." each appear somewhere in the text.
        for (int i = 1; i <= 5; i++) {
            assertTrue(text.contains(i + "."));
        }
        assertTrue(text.contains("1人民币=10000金币"));
    }
}
