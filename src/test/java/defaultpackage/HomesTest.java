package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.activity.WalkMainActivity;
import com.dormelin.go2.mvp.view.fragment.GetMoneyExplanationFragment;
import com.dormelin.go2.mvp.view.fragment.MakeMoneyStrategyFragment;
import com.dormelin.go2.mvp.view.fragment.MineFragment;
import com.dormelin.go2.mvp.view.fragment.MyCoinDetailFragment;
import com.dormelin.go2.mvp.view.fragment.PersonPageFragment;
import com.dormelin.go2.mvp.view.fragment.SettingFragment;
import com.dormelin.go2.mvp.view.fragment.SportsDiaryFragment;
import com.dormelin.go2.mvp.view.fragment.SportsRecordFragment;
import com.dormelin.go2.mvp.view.fragment.StepCountFragment;
import com.dormelin.go2.mvp.view.fragment.WalkAroundFragment;
import com.dormelin.go2.mvp.view.fragment.WeightRecordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The two pedometer homes and their Mine tab: the tabs, the Mine page's hub, the coins that fly
 * in, and the limited-time video coins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    private BackendServer server;

    @Before
    public void setUp() throws Throwable {
        Host.enableClicks();
        server = Backend.start();
    }

    private static Fragment page(android.support.v4.app.FragmentActivity home) {
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomesSwitchTheirTabsThroughTheirBottomBars() throws Throwable {
        Backend.loginDevice();
        StepScreens.startService();
        StepperMainActivity stepper = Robolectric.buildActivity(StepperMainActivity.class).setup().get();
        int[] tabs = {R.id.ui, R.id.uj, R.id.ul, R.id.um};
        Class<?>[] pages = {StepCountFragment.class, SportsRecordFragment.class, WeightRecordFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            stepper.findViewById(tabs[i]).performClick();
            CoinScreens.idle(Duration.ofMillis(100));
            assertEquals(i, stepper.viewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(stepper.pagerAdapter.getItem(i)));
        }

        WalkMainActivity walk = Robolectric.buildActivity(WalkMainActivity.class).setup().get();
        pages = new Class<?>[]{WalkAroundFragment.class, SportsDiaryFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            walk.findViewById(tabs[i]).performClick();
            CoinScreens.idle(Duration.ofMillis(100));
            assertEquals(i, walk.viewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(walk.pagerAdapter.getItem(i)));
        }
        assertTrue(walk.mineFragment.getUserVisibleHint());
    }

    @Test
    public void theMinePageShowsTheUserAndCoinsAndOpensItsPages() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-mine", 12345);
        StepperMainActivity home = CoinScreens.openMinePage();
        MineFragment mine = home.mineFragment;
        Backend.await(() -> !mine.withdrawItems.isEmpty());

        assertEquals(user.getName(), mine.mTvToLogin.getText().toString());
        assertEquals("我的账号: " + user.getInvatitionCode(), mine.mTvLoginDesc.getText().toString());
        assertEquals("12345", mine.tvValueMyGold.getText().toString());
        assertEquals("¥ 1.23", mine.tvValueMoney.getText().toString());
        assertEquals(3, mine.mRvGetMoneyValue.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.mConstraintNewMoney.getVisibility());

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

        UserSessionManager.getInstance().setCoins(620);
        home.findViewById(R.id.um).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, mine.rlFlyCoin.getVisibility());
        assertEquals("+120金币", mine.tvCoinDialogValue.getText().toString());

        CoinScreens.idle(Duration.ofSeconds(3));
        assertEquals(View.GONE, mine.rlFlyCoin.getVisibility());
        assertEquals("620", mine.tvValueMyGold.getText().toString());
        assertEquals("¥ 0.06", mine.tvValueMoney.getText().toString());
    }

    @Test
    public void theLimitedTimeVideoGivesItsCoinsAndTheCountdownStartsAgain() throws Throwable {
        UserInfo user = CoinScreens.wechatUser(server, "code-video", 1000);
        int credits = server.received("/web-service/floatLayer/floatLayerToCoinByVCode7").size();
        StepperMainActivity home = CoinScreens.openMinePage();
        MineFragment mine = home.mineFragment;
        Backend.await(() -> "去领取".equals(mine.mTvLimitPacketDesc.getText().toString()));
        assertEquals(View.VISIBLE, mine.mRlLimitPacket.getVisibility());

        mine.mRlLimitPacket.performClick();
        assertTrue(mine.videoCoinDialog.isShowing());
        assertEquals("100", ((android.widget.TextView) mine.videoCoinDialog.findViewById(R.id.zd)).getText().toString());
        CoinScreens.idle(Duration.ofSeconds(2));
        CoinScreens.watchAd(home);

        Backend.await(() -> UserSessionManager.getInstance().getCoins() == 1100);
        assertEquals(1100, server.user(user.getUserUuid()).goldcoinNumber);
        assertNotNull(mine.coinResultDialog);
        Backend.await(() -> mine.mTvLimitPacketDesc.getText().toString().startsWith("09:5"));
        assertEquals(credits + 1, server.received("/web-service/floatLayer/floatLayerToCoinByVCode7").size());
    }
}
