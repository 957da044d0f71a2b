/*
 * Opens StepperMainActivity with the ads config switched off, and checks its bottom-bar tabs and
 * its Mine tab against the backend that setUp starts. setUp keeps the config value that
 * switchAdsOff replaced, and tearDown serves it again before turning ads off. Each test builds its
 * user through CoinScreens, opens the Mine page, and reads MineFragment's views. page returns the
 * newest fragment, which after a row click is the page that row opened. text reads a TextView by
 * id.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.fragment.GetMoneyExplanationFragment;
import com.dormelin.go2.mvp.view.fragment.MakeMoneyStrategyFragment;
import com.dormelin.go2.mvp.view.fragment.MineFragment;
import com.dormelin.go2.mvp.view.fragment.MyCoinDetailFragment;
import com.dormelin.go2.mvp.view.fragment.PersonPageFragment;
import com.dormelin.go2.mvp.view.fragment.SettingFragment;
import com.dormelin.go2.mvp.view.fragment.SportsRecordFragment;
import com.dormelin.go2.mvp.view.fragment.StepCountFragment;
import com.dormelin.go2.mvp.view.fragment.WeightRecordFragment;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The pedometer home, as the splash screen opens it with ads off, and its Mine tab: the tabs, the
 * Mine page's hub, the coins that fly in, and the limited-time video coins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    private BackendServer server;
    /**
     * The config 139 value from before switchAdsOff. tearDown restores it.
     */
    private JsonElement served;

    @Before
    public void setUp() throws Throwable {
        Host.enableClicks();
        server = Backend.start();
        served = CoinScreens.switchAdsOff(server);
    }

    @After
    public void tearDown() {
        server.setConfig("139", served);
        AdProvider.setEnabled(false);
    }

    private static Fragment page(android.support.v4.app.FragmentActivity home) {
        // The last entry is taken as the fragment added most recently.
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeSwitchesItsTabsThroughItsBottomBar() throws Throwable {
        Backend.loginDevice();
        StepperMainActivity stepper = CoinScreens.openMinePage();
        // Tabs and expected pages pair by index: clicking tabs[i] must put the pager on item i,
        // and adapter item i must be a pages[i]. The loop ends on the Mine tab, so its fragment
        // must report itself visible.
        int[] tabs = {R.id.ui, R.id.uj, R.id.ul, R.id.um};
        Class<?>[] pages = {StepCountFragment.class, SportsRecordFragment.class, WeightRecordFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            stepper.findViewById(tabs[i]).performClick();
            CoinScreens.idle(Duration.ofMillis(100));
            assertEquals(i, stepper.viewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(stepper.pagerAdapter.getItem(i)));
        }
        assertTrue(stepper.mineFragment.getUserVisibleHint());
    }

    @Test
    public void theMinePageShowsTheUserAndCoinsAndOpensItsPages() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-mine", 12399);
        StepperMainActivity home = CoinScreens.openMinePage();
        MineFragment mine = home.mineFragment;
        // The views are read only after the withdraw list has loaded.
        Backend.await(() -> !mine.withdrawItems.isEmpty());

        assertEquals(user.getName(), mine.mTvToLogin.getText().toString());
        assertEquals("我的账号: " + user.getInvatitionCode(), mine.mTvLoginDesc.getText().toString());
        assertEquals("12399", mine.tvValueMyGold.getText().toString());
        // For 12399 coins the test expects ¥ 1.23. That matches dividing by 10000 and cutting to
        // two places, 1.2399 to 1.23, not rounding to 1.24.
        assertEquals("¥ 1.23", mine.tvValueMoney.getText().toString());
        assertEquals(3, mine.mRvGetMoneyValue.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.mConstraintNewMoney.getVisibility());

        // Each row must open its page as the newest fragment. The back stack is then popped and
        // clicks re-enabled, so the next row starts from the Mine page again.
        int[] rows = {R.id.tb, R.id.ta, R.id.u8, R.id.ux, R.id.a1z};
        Class<?>[] opened = {MyCoinDetailFragment.class, MakeMoneyStrategyFragment.class, SettingFragment.class,
                PersonPageFragment.class, GetMoneyExplanationFragment.class};
        for (int i = 0; i < rows.length; i++) {
            mine.getView().findViewById(rows[i]).performClick();
            CoinScreens.idle(Duration.ofMillis(100));
            assertTrue(opened[i].getSimpleName(), opened[i].isInstance(page(home)));
            home.getSupportFragmentManager().popBackStackImmediate();
            Host.enableClicks();
        }

        // Opened again from the activity root, and the strategy page's title view must show its
        // heading.
        home.findViewById(R.id.ta).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        assertEquals("赚钱攻略", text(page(home).getView(), R.id.a5y));
    }

    @Test
    public void coinsEarnedWhileTheTabWasAwayFlyToTheBalance() throws Throwable {
        CoinScreens.wechatUser(server, "code-fly", 500);
        StepperMainActivity home = CoinScreens.openMinePage();
        MineFragment mine = home.mineFragment;
        home.findViewById(R.id.ui).performClick();
        CoinScreens.idle(Duration.ofMillis(200));

        // The user started at 500 coins and the Mine tab is away while the session is set to 620.
        // Coming back must fly in the difference, shown as +120.
        UserSessionManager.getInstance().setCoins(620);
        home.findViewById(R.id.um).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, mine.rlFlyCoin.getVisibility());
        assertEquals("+120金币", mine.tvCoinDialogValue.getText().toString());

        // After 3 s the fly-in is gone and the balance reads 620, ¥ 0.06, from 620 / 10000 cut to
        // two places.
        CoinScreens.idle(Duration.ofSeconds(3));
        assertEquals(View.GONE, mine.rlFlyCoin.getVisibility());
        assertEquals("620", mine.tvValueMyGold.getText().toString());
        assertEquals("¥ 0.06", mine.tvValueMoney.getText().toString());
    }

    @Test
    public void withAdsOffTheLimitedTimeVideoGivesItsCoinsWithoutAVideoOncePerInterval() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-video", 1000);
        // Earlier credit requests are counted so the final check compares only this test's
        // requests.
        int credits = server.received("/web-service/floatLayer/floatLayerToCoinByVCode7").size();
        StepperMainActivity home = CoinScreens.openMinePage();
        MineFragment mine = home.mineFragment;
        // The packet must be claimable first. A tap shows the coin dialog with 100, and after two
        // idle seconds the coins go from 1000 to 1100, both in the session and on the server, with
        // no video activity started.
        Backend.await(() -> "去领取".equals(mine.mTvLimitPacketDesc.getText().toString()));
        assertEquals(View.VISIBLE, mine.mRlLimitPacket.getVisibility());

        mine.mRlLimitPacket.performClick();
        assertTrue(mine.videoCoinDialog.isShowing());
        assertEquals("100", ((android.widget.TextView) mine.videoCoinDialog.findViewById(R.id.zd)).getText().toString());
        CoinScreens.idle(Duration.ofSeconds(2));

        Backend.await(() -> UserSessionManager.getInstance().getCoins() == 1100);
        assertNull(org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity());
        assertEquals(1100, server.user(user.getUserUuid()).goldcoinNumber);
        assertNotNull(mine.coinResultDialog);
        // The label then turns into a countdown beginning 09:5. A tap during it shows no dialog
        // and sends no second credit request, so the count is exactly one more than before.
        Backend.await(() -> mine.mTvLimitPacketDesc.getText().toString().startsWith("09:5"));
        Host.enableClicks();
        mine.mRlLimitPacket.performClick();
        assertFalse(mine.videoCoinDialog.isShowing());
        assertEquals(credits + 1, server.received("/web-service/floatLayer/floatLayerToCoinByVCode7").size());
    }
}
