package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go2.mvp.view.activity.IdiomRedBagActivity;
import com.dormelin.go2.mvp.view.fragment.IdiomFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The idiom game hosted alone, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomGameTest {

    private BackendServer server;
    private ActivityController<Host> host;
    private IdiomFragment game;

    @Before
    public void setUp() throws Throwable {
        server = Backend.start();
        CoinScreens.wechatUser(server, "code-idiom-" + System.nanoTime(), 0);
        host = Robolectric.buildActivity(Host.class).setup();
        game = IdiomFragment.newInstance();
        host.get().replaceFragment(null, game);
        Backend.await(() -> game.answerAdapter != null && game.answerAdapter.getItemCount() > 0);
        StepScreens.idle(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    private List<String> cells(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) StepScreens.row(grid, i)).getText().toString());
        }
        return texts;
    }

    /**
     * Taps an option, 800 ms (of the wall clock the game reads) after the last tap, which the
     * game ignores taps within.
     */
    private void choose(int option) throws InterruptedException {
        Thread.sleep(800);
        StepScreens.row(game.rvAlternative, option).performClick();
        StepScreens.idle(Duration.ofMillis(500));
    }

    private int answersCounted() {
        return server.received("/web-service/idiom/answer").size();
    }

    /**
     * Waits for a question other than the one given to show.
     */
    private void awaitNextQuestion(String question) throws InterruptedException {
        Backend.await(() -> !game.busy && cells(game.rvIdiomQuestion).contains("")
                && !cells(game.rvIdiomQuestion).toString().equals(question));
    }

    private void answerRight() throws InterruptedException {
        String question = cells(game.rvIdiomQuestion).toString();
        int counted = answersCounted();
        choose(game.presenter.getRightAnswerPosition());
        Backend.await(() -> answersCounted() == counted + 1);
        awaitNextQuestion(question);
    }

    /**
     * D8: a question and its options, the first-time hint that answers it, a wrong answer's
     * mistake page, and the chest after ten right answers with its coins.
     */
    @Test
    public void questionsAreAnsweredAndTheChestAfterTenPaysItsCoins() throws Throwable {
        Backend.await(() -> game.mAdContainerView.getChildCount() > 0);
        List<String> question = cells(game.rvIdiomQuestion);
        assertEquals(4, question.size());
        assertEquals(1, question.stream().filter(String::isEmpty).count());
        assertEquals(8, game.answerAdapter.getItemCount());

        Backend.await(() -> game.rlGuideTips.getVisibility() == View.VISIBLE);
        assertEquals(game.presenter.getRightAnswer(), game.tvRightAnswer.getText().toString());
        String first = question.toString();
        Host.enableClicks();
        game.tvRightAnswer.performClick();
        awaitNextQuestion(first);
        assertEquals(1, answersCounted());
        assertTrue(AppStorage.isIdiomGuideShown());

        int wrong = game.presenter.getRightAnswerPosition() == 0 ? 1 : 0;
        choose(wrong);
        Intent mistake = host.get().lastStarted();
        assertEquals(IdiomRedBagActivity.class.getName(), mistake.getComponent().getClassName());
        assertEquals(2, mistake.getIntExtra("type", 0));
        assertEquals(1, answersCounted());

        for (int i = 2; i <= 10; i++) {
            answerRight();
        }
        assertTrue(game.ivRewardType.isEnabled());
        assertEquals("可领取", game.tvRewardTips.getText().toString());

        int coins = UserSessionManager.getInstance().getCoins();
        Host.enableClicks();
        game.ivRewardType.performClick();
        Backend.await(() -> !server.received("/web-service/idiom/toCoin").isEmpty()
                && UserSessionManager.getInstance().getCoins() == coins + 100);
        Backend.await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent reward = host.get().lastStarted();
        assertEquals(IdiomRedBagActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(1, reward.getIntExtra("type", 0));
    }

    /** D8 rules: the answer check takes exactly the blank's character among the options. */
    @Test
    public void onlyTheBlanksCharacterIsTheRightAnswer() throws InterruptedException {
        List<String> question = cells(game.rvIdiomQuestion);
        String right = game.presenter.getRightAnswer();
        int rightCount = 0;
        for (int i = 0; i < game.answerAdapter.getItemCount(); i++) {
            String option = game.answerAdapter.getItemText(i);
            assertEquals(option.equals(right), game.presenter.isRightAnswer(option));
            rightCount += option.equals(right) ? 1 : 0;
            if (!option.equals(right)) {
                assertFalse(question.contains(option));
            }
        }
        assertEquals(1, rightCount);
        assertFalse(game.presenter.isRightAnswer(""));
    }

    public static class Exits {
        final List<QuizExitEvent> heard = new ArrayList<>();

        @EventHandler
        public void onExit(QuizExitEvent event) {
            heard.add(event);
        }
    }

    /** D13: back from the game offers the play popup; with none to show, the game is left. */
    @Test
    public void backLeavesTheGameWhenNoPlayPopupIsDue() throws Throwable {
        Exits exits = new Exits();
        EventBus.getDefault().register(exits);
        Host.enableClicks();
        game.ivBack.performClick();
        StepScreens.idle(Duration.ofMillis(100));
        EventBus.getDefault().unregister(exits);
        assertEquals(1, exits.heard.size());
        assertFalse(exits.heard.get(0).confirmed);
    }
}
