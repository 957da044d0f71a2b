/*
 * Plays the app's games end to end under Robolectric, against a backend server started for each
 * test. The quiz, the red packet rain and the video screen each end in a red bag whose coins are
 * reported to the server. The tests also cover the daily video limit, the callbacks of two reward
 * dialogs, and the scratch cards reached from the lucky wheel. setUp pauses the choreographer and
 * sets a quiz round to three right answers, so tests advance animations with frames and count
 * rounds from that constant. The static frames helper is also used by other tests, such as
 * ExitRetentionTest.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.CardListBean;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.AnswerQuestionRedBagActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.RedPackRainActivity;
import com.dormelin.go2.mvp.view.activity.WatchVideoActivity;
import com.dormelin.go2.mvp.view.dialog.GoldResultDialog;
import com.dormelin.go2.mvp.view.fragment.AnswerQuestionFragment;
import com.dormelin.go2.mvp.view.fragment.AnswerRedBagFragment;
import com.dormelin.go2.mvp.view.fragment.RedBagResultFragment;
import com.dormelin.go2.mvp.view.fragment.ScrapCardFragment;
import com.dormelin.go2.mvp.view.fragment.ScrapCardListFragment;
import com.dormelin.go2.mvp.view.fragment.TreasureVideoDialogFragment;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;
import com.dormelin.go2.widget.AnswerQuestionView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The games: the quiz, the red-envelope rain and the video, which end in a red bag, and the
 * scratch cards; as the app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private BackendServer server;
    private UserInfo user;
    /**
     * The home controller a test opened; tearDown destroys it when set.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Throwable {
        ShadowChoreographer.setPaused(true);
        server = Backend.start();
        user = CoinScreens.wechatUser(server, "games" + System.nanoTime(), 0);
        // A static field, so it is set again before each test. Here a round is three right answers
        // unless the served quiz config gives another length, as the config test does.
        AnswerQuestionView.CORRECT_PER_ROUND = 3;
    }

    @After
    public void tearDown() {
        RedBagTest.closeOpened();
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /**
     * With the choreographer paused (the coin result's double button pulses for as long as it
     * shows), each step of the clock draws one frame.
     */
    static void frames() {
        // Five steps of 50 ms, 250 ms of clock in all.
        for (int frame = 0; frame < 5; frame++) {
            CoinScreens.idle(Duration.ofMillis(50));
        }
    }

    /**
     * Wipes the scratch surface row by row, as a finger would.
     */
    static void scratch(View surface) {
        // A 10 by 10 grid of touch points at the cell centres. Each row starts with a down event
        // and goes on with moves, so every row is one stroke. On a 200 px wide surface, x runs 10,
        // 30, …, 190.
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

    /**
     * Chooses the right option of the question shown, or the wrong one, and waits for the next.
     */
    private static void answer(AnswerQuestionView quiz, boolean right) {
        // Option A counts as right when its layout is selected, otherwise B does. The 900 ms after
        // the click let the answer settle and the next question show.
        boolean aIsRight = quiz.optionALayout.isSelected();
        (aIsRight == right ? quiz.optionALayout : quiz.optionBLayout).performClick();
        CoinScreens.idle(Duration.ofMillis(900));
    }

    /**
     * The home with the walk page's quiz task opened: the home's quiz tab, in view.
     */
    private AnswerQuestionFragment openQuiz() throws Exception {
        // Task 3 of the walk page's list opens the quiz, which is page 3 of the home's pager.
        home = LuckyWheelTest.openFromTaskList(3);
        assertEquals(3, home.get().viewPager.getCurrentItem());
        frames();
        return home.get().answerQuestionFragment;
    }

    @Test
    public void theQuizKeepsItsProgressAndOpensItsRedBagAfterARoundOfRightAnswers() throws Throwable {
        AnswerQuestionFragment page = openQuiz();
        AnswerQuestionView quiz = page.mAqView;
        assertEquals("一年有几个季节？", quiz.questionText.getText().toString());
        assertEquals("0/3", page.mTvAnswerCount.getText().toString());
        // Opening the quiz reports the quiz behaviour tag to the server before any answer is
        // given.
        Backend.await(() -> server.received("/web-service/userBehavior/report").stream()
                .anyMatch(body -> "fun_answering_king".equals(body.get("ub").getAsString())));

        answer(quiz, true);
        answer(quiz, false);
        // After one right answer and one wrong one, the round counter stays at 1/3 while the
        // stored streak is back to 0.
        assertEquals("1/3", page.mTvAnswerCount.getText().toString());
        assertEquals(0, AppStorage.getCorrectAnswerTime());
        // With a third question answered, the streak shows 1 and the stored question index is 3.
        // No screen has started, since only two of three answers were right.
        answer(quiz, true);
        assertEquals("连续答对：1", quiz.streakText.getText().toString());
        assertEquals(3, AppStorage.getAnswerQuestionIndex());
        assertEquals("太阳从哪个方向升起？", quiz.questionText.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The third right answer completes the round: the counter goes back to 0/3 and the red bag
        // screen starts.
        answer(quiz, true);
        assertEquals("0/3", page.mTvAnswerCount.getText().toString());
        ActivityController<AnswerQuestionRedBagActivity> bag = RedBagTest.follow(AnswerQuestionRedBagActivity.class);
        // Opening the bag and watching its ads pays 60 under the quiz tag.
        RedBagTest.find(bag.get(), AnswerRedBagFragment.class).getView().findViewById(R.id.l8).performClick();
        RedBagResultFragment result = RedBagTest.watchAds(bag);
        assertEquals("fun_answering_king", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
        assertEquals("60金币", RedBagTest.coins(result));
    }

    @Test
    public void theRoundIsAsLongAsTheQuizConfigSays() throws Throwable {
        Backend.awaitConfigs();
        // setConfig's return value, the scenes being served, is kept and restored in finally so
        // later tests see it unchanged. A copy with the scene keyed "1024" set to two answers a
        // round is served in its place.
        JsonObject served = server.setConfig("scenes", new JsonObject()).getAsJsonObject();
        JsonObject scenes = served.deepCopy();
        scenes.getAsJsonObject("1024").addProperty("correct_per_round", 2);
        server.setConfig("scenes", scenes);
        try {
            // the app holds the configs the server serves, as after its last query
            ConfigManager2.getInstance().refresh();
            Backend.awaitConfigs();
            AnswerQuestionFragment page = openQuiz();
            // The served round of 2 overrides the 3 from setUp: the first right answer starts
            // nothing and the second opens the red bag.
            assertEquals("0/2", page.mTvAnswerCount.getText().toString());

            answer(page.mAqView, true);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            answer(page.mAqView, true);
            RedBagTest.follow(AnswerQuestionRedBagActivity.class);
        } finally {
            server.setConfig("scenes", served);
        }
    }

    @Test
    public void theRainCountsDownRainsThePacketsCaughtAndPaysItsRedBag() throws Throwable {
        home = LuckyWheelTest.openFromTaskList(0);
        // Swapping RxJava's computation scheduler for a TestScheduler lets advanceTimeBy drive any
        // computation timer the rain starts. reset in finally restores the real one for other
        // tests.
        TestScheduler seconds = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> seconds);
        try {
            ActivityController<RedPackRainActivity> screen = RedBagTest.follow(RedPackRainActivity.class);
            RedPackRainActivity rain = screen.get();
            Backend.await(() -> rain.mConstraintSecond.getVisibility() == View.VISIBLE);
            assertEquals("limited_red_rain", CoinScreens.lastReceived(server, "/web-service/userBehavior/report").get("ub").getAsString());

            // Five scheduler seconds end the countdown overlay. triggerActions runs what has come
            // due, with frames drawn around it, and the game timer then shows 10 seconds.
            seconds.advanceTimeBy(5, TimeUnit.SECONDS);
            frames();
            seconds.triggerActions();
            frames();
            assertEquals(View.GONE, rain.mConstraintSecond.getVisibility());
            assertEquals("倒计时：10秒", rain.mTvTimer.getText().toString());
            ViewGroup content = rain.findViewById(android.R.id.content);
            // The packets live in the last child added to the activity's content. Each INTERVAL of
            // clock lets a new packet appear, and tapping the newest one three times makes the
            // count x3.
            ViewGroup packets = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
            for (int caught = 0; caught < 3; caught++) {
                CoinScreens.idle(Duration.ofMillis(RedRainAdapter.INTERVAL));
                packets.getChildAt(packets.getChildCount() - 1).performClick();
            }
            assertEquals("x3", rain.mTvCount.getText().toString());
            // Ten scheduler seconds plus eleven of clock run the timer down to 0. The open button
            // and a result for three packets then show, and opening pays 150 under the rain tag.
            seconds.advanceTimeBy(10, TimeUnit.SECONDS);
            CoinScreens.idle(Duration.ofSeconds(11));
            assertEquals("倒计时：0秒", rain.mTvTimer.getText().toString());
            Backend.await(() -> rain.mTvOpenPack.getVisibility() == View.VISIBLE);
            assertEquals("已获得3个现金红包", rain.mTvResult.getText().toString());

            Host.enableClicks();
            rain.mTvOpenPack.performClick();
            RedBagResultFragment result = RedBagTest.watchAds(screen);
            assertEquals("limited_red_rain", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
            assertEquals("150金币", RedBagTest.coins(result));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theVideoPagePlaysItsVideoPaysItsRedBagAndCountsTheDaysPlay() throws Throwable {
        home = LuckyWheelTest.openFromTaskList(1);
        ActivityController<WatchVideoActivity> screen = RedBagTest.follow(WatchVideoActivity.class);
        // Opening the video screen records one play for id 256 straight away.
        assertEquals(1, PlayRecordManager.getInstance().getPlayCount(256L));

        RedBagResultFragment result = RedBagTest.watchAds(screen);
        assertEquals("watch_video", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
        assertEquals("120金币", RedBagTest.coins(result));
        RedBagTest.accept(result);
        // Accepting the result finishes the video screen.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void theTenVideosADayAreCountedAgainFromNoneTheNextDay() throws Throwable {
        // Nine plays recorded beforehand make this opening the tenth, which the count below shows
        // as 10.
        for (int play = 0; play < 9; play++) {
            PlayRecordManager.getInstance().recordPlay(256L);
        }
        home = LuckyWheelTest.openFromTaskList(1);
        RedBagTest.follow(WatchVideoActivity.class);
        assertEquals(10, PlayRecordManager.getInstance().getPlayCount(256L));
        RedBagTest.closeOpened();
        LuckyWheelTest.last(home.get());
        // With ten plays, tapping the video row starts no screen and shows the daily limit toast
        // instead.
        StepScreens.row(home.get().walkPageFragment.recyclerTask, 1).performClick();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertEquals("今日次数上限啦，请明日再来", ShadowToast.getTextOfLatestToast());

        // Moving the stored last play time back by 86,400,000 ms, one day, makes the count read 0
        // again without a new play being recorded.
        AdPreferences.getInstance().putLong("SP_KEY_THE_LAST_PLAY_TIME", System.currentTimeMillis() - 86400000L);
        assertEquals(0, PlayRecordManager.getInstance().getPlayCount(256L));
    }

    @Test
    public void theGoldResultAndTreasureVideoDialogsHandTheirButtonsToWhoOpenedThem() throws Throwable {
        AnswerQuestionFragment page = openQuiz();
        // A full round of right answers opens the quiz red bag, over which the gold result dialog
        // is shown; its collect button finishes the bag.
        for (int right = 0; right < AnswerQuestionView.CORRECT_PER_ROUND; right++) {
            answer(page.mAqView, true);
        }
        AnswerQuestionRedBagActivity bag = RedBagTest.follow(AnswerQuestionRedBagActivity.class).get();
        GoldResultDialog gold = new GoldResultDialog();
        gold.show(bag.getSupportFragmentManager(), "gold");
        frames();
        Host.enableClicks();
        gold.mCollectGoldCoins.performClick();
        assertTrue(bag.isFinishing());

        // over the home, in the pages' manager, where its idiom page shows it
        MainActivity main = home.get();
        List<String> heard = new ArrayList<>();
        // newInstance(50) makes the dialog show +50. The listener is set after show; the get
        // button calls only onGetReward, not close, and the dialog is then no longer added.
        TreasureVideoDialogFragment treasure = TreasureVideoDialogFragment.newInstance(50);
        treasure.setCancelable(false);
        treasure.show(main.idiomFragment.getFragmentManager(), "treasure");
        treasure.setListener(new TreasureVideoDialogFragment.RewardListener() {
            @Override
            public void onGetReward() {
                heard.add("reward");
            }

            @Override
            public void close() {
                heard.add("close");
            }
        });
        frames();
        assertEquals("+50", treasure.tvRewardCount.getText().toString());
        Host.enableClicks();
        treasure.tvGetReward.performClick();
        frames();
        assertEquals(Arrays.asList("reward"), heard);
        assertFalse(treasure.isAdded());
    }

    /**
     * With the quiz played, the wheel's gift result recommends the scratch cards; the
     * recommendation opens their list, whose card from the server is scratched, settled, doubled
     * after the video, and leaves the list.
     */
    @Test
    public void theWheelRecommendsTheScratchCardsWhoseCardIsScratchedSettledDoubledAndLeavesTheList() throws Throwable {
        // A nonzero quiz play count lets the wheel's gift result recommend the scratch cards.
        PrefsManager.getInstance().putInt("play_quiz_count", 1);
        home = LuckyWheelTest.openFromTaskList(4);
        MainActivity main = home.get();
        TurntableFragment wheel = main.turntableFragment;
        // With auto play off, the wheel is spun twice. The second spin's gift ad is watched before
        // the gift is collected, which brings up the recommendation.
        LuckyWheelTest.autoPlayOff(wheel);
        LuckyWheelTest.spin(wheel);
        LuckyWheelTest.last(main);
        LuckyWheelTest.spin(wheel);
        LuckyWheelTest.watchGiftAd(main);
        LuckyWheelTest.last(main);
        Host.enableClicks();
        wheel.giftDialog.getDialog().findViewById(R.id.coin_result_collect).performClick();
        // Two hundred rounds of 10 ms of real sleep and 10 ms of clock, two seconds of each, give
        // the recommendation dialog time to appear.
        for (int read = 0; read < 200; read++) {
            // the user reads the recommendation; the wheel's next spin is refused under it
            Thread.sleep(10);
            CoinScreens.idle(Duration.ofMillis(10));
        }
        // The recommendation is the latest AlertDialog; its label is checked, and one of its
        // buttons opens the card list.
        AlertDialog recommendation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("刮刮卡", ((TextView) recommendation.findViewById(R.id.a36)).getText().toString());
        recommendation.findViewById(R.id.d6).performClick();
        frames();

        // The list is the newest fragment in the home's manager. The server gives it three cards
        // and a guide overlay, whose tap opens a card.
        ScrapCardListFragment list = (ScrapCardListFragment) top(main);
        Backend.await(() -> list.cards.size() == 3);
        assertEquals(View.VISIBLE, list.mNewGuideLayout.getVisibility());
        Host.enableClicks();
        list.mIvNewGuide.performClick();
        frames();
        ScrapCardFragment card = (ScrapCardFragment) top(main);
        CardListBean played = card.cardBean;
        // The card's grid shows at most six cells: a card with 9 items shows 6, and one with 4
        // shows 4.
        assertEquals(Math.min(6, played.getScratchCardCount()), card.mRvScrapCard.getAdapter().getCount());
        scratch(card.mMaskCardView);
        frames();
        Backend.await(() -> card.coinResultDialog != null && card.coinResultDialog.isShowing());
        // A winning card pays its reward number and a losing one pays 10. The server balance must
        // equal that amount, and one card is counted as played.
        int coins = played.isWinning() ? played.getRewardNum() : 10;
        assertEquals(coins, server.user(user.getUserUuid()).goldcoinNumber);
        assertEquals(1, AppStorage.getPlayCardCount());

        // Doubling after the ad brings the balance to twice the coins and shows the dialog again
        // without its double button.
        card.coinResultDialog.getDialog().findViewById(R.id.coin_result_double).performClick();
        CoinScreens.watchAd(main);
        Backend.await(() -> server.user(user.getUserUuid()).goldcoinNumber == 2 * coins);
        Backend.await(() -> card.coinResultDialog.isShowing());
        assertFalse(card.coinResultDialog.getDialog().findViewById(R.id.coin_result_double).isShown());

        Host.enableClicks();
        // Collecting returns to the list with the played card gone, 2 cards left and the total
        // showing the doubled coins.
        card.coinResultDialog.getDialog().findViewById(R.id.coin_result_collect).performClick();
        Backend.await(() -> top(main) == list && list.cards.size() == 2);
        assertTrue(list.cards.stream().noneMatch(left -> left.getId().equals(played.getId())));
        assertEquals(String.valueOf(2 * coins), list.mTvTotalCoin.getText().toString());

        // Back on the home removes the list fragment and starts no screen, so the exit flow is not
        // entered.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        frames();
        assertFalse(list.isAdded());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The newest fragment in the home's manager, the last item of getFragments. An empty list
     * throws IndexOutOfBoundsException from get(-1).
     */
    private static Fragment top(MainActivity home) {
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }
}
