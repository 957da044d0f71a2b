/*
 * Plays the idiom game in the home's idiomFragment, opened from the task list for a new WeChat
 * user with zero coins. It checks questions and options, the guide, the mistake and chest screens,
 * the rules dialog and leaving the game. setUp records how many answer requests the server already
 * had, so answersCounted reports only this test's. choose waits on the real clock before tapping.
 * answerRight taps the presenter's right position, waits for one more answer request, then waits
 * for a new question through awaitNextQuestion, which compares the question cells as a string.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.IdiomRedBagActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.fragment.IdiomFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The idiom game, opened from the walk page's task list on the home, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomGameTest {

    private BackendServer server;
    private ActivityController<MainActivity> home;
    private IdiomFragment game;
    /**
     * Answer requests already received when setUp ran, subtracted by answersCounted.
     */
    private int countedBefore;

    @Before
    public void setUp() throws Throwable {
        server = Backend.start();
        countedBefore = server.received("/web-service/idiom/answer").size();
        // System.nanoTime makes the login code differ on every setUp, so each test plays as a new
        // user.
        CoinScreens.wechatUser(server, "code-idiom-" + System.nanoTime(), 0);
        home = LuckyWheelTest.openFromTaskList(2);
        game = home.get().idiomFragment;
        // Tests read the option grid straight away, so both the adapter and at least one option
        // must exist first.
        Backend.await(() -> game.answerAdapter != null && game.answerAdapter.getItemCount() > 0);
        StepScreens.idle(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    /**
     * Cell texts in adapter order. The blank cell reads as an empty string, which
     * awaitNextQuestion and the first test look for.
     */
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
        // The 500 ms idle lets the tap's result show before the caller checks.
        StepScreens.idle(Duration.ofMillis(500));
    }

    private int answersCounted() {
        return server.received("/web-service/idiom/answer").size() - countedBefore;
    }

    /**
     * Waits for a question other than the one given to show.
     */
    private void awaitNextQuestion(String question) throws InterruptedException {
        // Waits until the game is not busy, a blank is shown again, and the cells differ from the
        // old question, so it does not stop midway while the cells are being replaced.
        Backend.await(() -> !game.busy && cells(game.rvIdiomQuestion).contains("")
                && !cells(game.rvIdiomQuestion).toString().equals(question));
    }

    private void answerRight() throws InterruptedException {
        String question = cells(game.rvIdiomQuestion).toString();
        // Read before the tap, so the wait needs exactly one new answer request caused by it.
        int counted = answersCounted();
        choose(game.presenter.getRightAnswerPosition());
        Backend.await(() -> answersCounted() == counted + 1);
        awaitNextQuestion(question);
    }

    /**
     * A question and its options, the first-time hint that answers it, a wrong answer's
     * mistake page, and the chest after ten right answers with its coins.
     */
    @Test
    public void questionsAreAnsweredAndTheChestAfterTenPaysItsCoins() throws Throwable {
        // Once the ad container is filled, a question must be four cells with one blank, offered
        // with eight options.
        Backend.await(() -> game.mAdContainerView.getChildCount() > 0);
        List<String> question = cells(game.rvIdiomQuestion);
        assertEquals(4, question.size());
        assertEquals(1, question.stream().filter(String::isEmpty).count());
        assertEquals(8, game.answerAdapter.getItemCount());

        // On first play the guide shows the right answer. Tapping it answers the first question,
        // which counts one answer and marks the guide as shown.
        Backend.await(() -> game.rlGuideTips.getVisibility() == View.VISIBLE);
        assertEquals(game.presenter.getRightAnswer(), game.tvRightAnswer.getText().toString());
        String first = question.toString();
        Host.enableClicks();
        game.tvRightAnswer.performClick();
        awaitNextQuestion(first);
        assertEquals(1, answersCounted());
        assertTrue(AppStorage.isIdiomGuideShown());

        // Picks 1 when the right position is 0 and 0 otherwise, so the choice is always wrong. A
        // wrong answer opens IdiomRedBagActivity with type 2 and sends no answer request, so the
        // count stays at 1.
        int wrong = game.presenter.getRightAnswerPosition() == 0 ? 1 : 0;
        choose(wrong);
        Intent mistake = LuckyWheelTest.last(home.get());
        assertEquals(IdiomRedBagActivity.class.getName(), mistake.getComponent().getClassName());
        assertEquals(2, mistake.getIntExtra("type", 0));
        assertEquals(1, answersCounted());

        int coins = UserSessionManager.getInstance().getCoins();
        // Answers 2 to 10 are nine right answers after the guide's one, ten in all. The chest
        // becomes claimable, then pays 100 coins without a tap, and the reward screen starts with
        // type 1.
        for (int i = 2; i <= 10; i++) {
            answerRight();
        }
        assertEquals("可领取", game.tvRewardTips.getText().toString());
        // the first stage's chest flies in by itself
        Backend.await(() -> !server.received("/web-service/idiom/toCoin").isEmpty()
                && UserSessionManager.getInstance().getCoins() == coins + 100);
        Backend.await(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent reward = LuckyWheelTest.last(home.get());
        assertEquals(IdiomRedBagActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(1, reward.getIntExtra("type", 0));
    }

    /** After a wrong answer's mistake page, back on the game the same question waits to be answered right. */
    @Test
    public void theQuestionAnsweredWrongStaysUntilItIsAnsweredRight() throws Throwable {
        Backend.await(() -> game.rlGuideTips.getVisibility() == View.VISIBLE);
        String first = cells(game.rvIdiomQuestion).toString();
        Host.enableClicks();
        game.tvRightAnswer.performClick();
        awaitNextQuestion(first);
        String question = cells(game.rvIdiomQuestion).toString();
        // Counted so the wait below can tell that returning to the game fetched the task detail
        // again.
        int details = server.received("/web-service/idiom/taskDetail").size();

        choose(game.presenter.getRightAnswerPosition() == 0 ? 1 : 0);
        Intent mistake = LuckyWheelTest.last(home.get());
        assertEquals(IdiomRedBagActivity.class.getName(), mistake.getComponent().getClassName());
        // The lifecycle is stepped in the order the system uses when the mistake page closes: the
        // home is paused and stopped under it, the page handles back and pauses, the home restarts
        // and resumes, and the page stops and is destroyed.
        ActivityController<IdiomRedBagActivity> page = Robolectric.buildActivity(IdiomRedBagActivity.class, mistake).setup();
        home.pause().stop();
        page.get().onBackPressed();
        page.pause();
        home.restart().resume();
        page.stop().destroy();
        Backend.await(() -> server.received("/web-service/idiom/taskDetail").size() > details);
        StepScreens.idle(Duration.ofSeconds(1));
        // The question answered wrong must still show. Answering it right counts a second answer
        // and starts no screen.
        assertEquals(question, cells(game.rvIdiomQuestion).toString());

        answerRight();
        assertEquals(2, answersCounted());
        assertNull(LuckyWheelTest.last(home.get()));
    }

    /** Under the question, the day's answers; the rules dialog tells the game. */
    @Test
    public void theDaysAnswersShowAndTheRulesTellTheGame() throws Throwable {
        // A new user has answered no questions today. The rules dialog, found by its tag, must say
        // that each ten right answers open the chest once.
        assertEquals("今日已答题0次", game.tvLeftAnswerTimes.getText().toString());
        Host.enableClicks();
        game.tvRules.performClick();
        StepScreens.idle(Duration.ofMillis(100));
        DialogFragment rules = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("rules");
        String text = ((TextView) ((ViewGroup) rules.getView()).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("每答对10题可开启一次宝箱"));
    }

    /** The game's rule: the answer check takes exactly the blank's character among the options. */
    @Test
    public void onlyTheBlanksCharacterIsTheRightAnswer() throws InterruptedException {
        // An option must pass isRightAnswer exactly when it equals getRightAnswer, exactly one
        // option does, and no wrong option appears among the question's cells.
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

    /**
     * Back from the game opened from the task list offers the play popup with the
     * answers left to the stage's chest and its coins; closing it brings back the walk page and
     * the bottom bar.
     */
    @Test
    public void leavingTheGameFromTheTaskListBringsBackTheWalkPageAndTheBar() throws Throwable {
        // Opened from the task list, the pager sits on item 1. The guide's answer and four more
        // make five, so the popup shows 5 left to the chest of 10 and its +100 coins.
        assertEquals(1, home.get().viewPager.getCurrentItem());
        String first = cells(game.rvIdiomQuestion).toString();
        Host.enableClicks();
        game.tvRightAnswer.performClick();
        awaitNextQuestion(first);
        for (int i = 2; i <= 5; i++) {
            answerRight();
        }
        Host.enableClicks();
        game.ivBack.performClick();
        StepScreens.idle(Duration.ofMillis(100));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" 5 ", ((TextView) popup.findViewById(R.id.go)).getText().toString());
        assertEquals("+100", ((TextView) popup.findViewById(R.id.es)).getText().toString());

        // Closing the popup must bring back page 0 and show the bottom bar again.
        popup.findViewById(R.id.c8).performClick();
        StepScreens.idle(Duration.ofMillis(100));
        assertEquals(0, home.get().viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.get().bottomNavigation.getVisibility());
    }
}
