package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.CardListBean;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.fragment.ScrapCardFragment;
import com.dormelin.go2.mvp.view.fragment.ScrapCardListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    private BackendServer server;
    private UserInfo user;

    @Before
    public void setUp() throws Throwable {
        ShadowChoreographer.setPaused(true);
        server = Backend.start();
        user = CoinScreens.wechatUser(server, "scratch" + System.nanoTime(), 1000);
    }

    /**
     * With the choreographer paused (the coin result's double button pulses for as long as it
     * shows), each step of the clock draws one frame.
     */
    static void frames() {
        for (int frame = 0; frame < 5; frame++) {
            CoinScreens.idle(Duration.ofMillis(50));
        }
    }

    /**
     * Wipes the scratch surface row by row, as a finger would.
     */
    static void scratch(View surface) {
        for (int row = 0; row < 10; row++) {
            for (int column = 0; column < 10; column++) {
                MotionEvent move = MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                        column == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                        (column + 0.5f) * surface.getWidth() / 10, (row + 0.5f) * surface.getHeight() / 10, 0);
                surface.dispatchTouchEvent(move);
                move.recycle();
            }
        }
    }

    @Test
    public void aCardFromTheServerIsScratchedSettledDoubledAfterTheVideoAndLeavesTheList() throws Throwable {
        ScrapCardListFragment list = ScrapCardListFragment.newInstance();
        Host host = Host.open(list);
        Backend.await(() -> list.cards.size() == 3);
        assertEquals(View.VISIBLE, list.mNewGuideLayout.getVisibility());

        Host.enableClicks();
        list.mIvNewGuide.performClick();
        frames();
        ScrapCardFragment card = (ScrapCardFragment) host.top();
        CardListBean played = card.cardBean;
        assertEquals(Math.min(6, played.getScratchCardCount()), card.mRvScrapCard.getAdapter().getCount());
        scratch(card.mMaskCardView);
        frames();
        Backend.await(() -> card.coinResultDialog != null && card.coinResultDialog.isShowing());
        int coins = played.isWinning() ? played.getRewardNum() : 10;
        assertEquals(1000 + coins, server.user(user.getUserUuid()).goldcoinNumber);
        assertEquals(1, AppStorage.getPlayCardCount());

        card.coinResultDialog.getDialog().findViewById(R.id.coin_result_double).performClick();
        CoinScreens.watchAd(host);
        Backend.await(() -> server.user(user.getUserUuid()).goldcoinNumber == 1000 + 2 * coins);
        Backend.await(() -> card.coinResultDialog.isShowing());
        assertFalse(card.coinResultDialog.getDialog().findViewById(R.id.coin_result_double).isShown());

        Host.enableClicks();
        card.coinResultDialog.getDialog().findViewById(R.id.coin_result_collect).performClick();
        Backend.await(() -> host.top() == list && list.cards.size() == 2);
        assertTrue(list.cards.stream().noneMatch(left -> left.getId().equals(played.getId())));
        assertEquals(String.valueOf(1000 + 2 * coins), list.mTvTotalCoin.getText().toString());
    }
}
