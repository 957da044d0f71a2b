/*
 * Drives the home screen's back key through the exit retention flow under Robolectric, against a
 * backend server started for each test. The day's first back opens a red bag, and later backs show
 * retention dialogs that switch the home's tab. Once those are used up, back starts the exit ad
 * screen, which closes the home after its ad. The day's progress lives in the RetailStyleBean that
 * AppStorage keeps, its time marking the last back, and aDayLater moves that time back a day.
 * Choreographer frames are paused in setUp, so the tests step them with GamesTest.frames.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.bean.RetailStyleBean;
import com.dormelin.go2.mvp.view.activity.AnswerQuestionRedBagActivity;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.dialog.RetailUserDialog;
import com.dormelin.go2.mvp.view.fragment.RedBagResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import backend.BackendServer;

/**
 * The exit retention, as the back key on the home opens it: the first back of the day's red bag,
 * the retention dialogs, and the exit ad that closes the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitRetentionTest {

    /**
     * Milliseconds in a day, used to move the stored back time one day earlier.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private BackendServer server;
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Throwable {
        // Paused so that frames are drawn only when a test steps the clock.
        ShadowChoreographer.setPaused(true);
        server = Backend.start();
        // A new user name from nanoTime each run, so no earlier test's user is reused on the
        // server.
        CoinScreens.wechatUser(server, "exit" + System.nanoTime(), 0);
    }

    @After
    public void tearDown() {
        // Closes whatever screens the test left open before the home is destroyed. home is null
        // when the test already destroyed the home itself.
        RedBagTest.closeOpened();
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    private MainActivity openHome() throws InterruptedException {
        home = LuckyWheelTest.openHome();
        return home.get();
    }

    /**
     * The back key, pressed on the home's tab.
     */
    private static void back(MainActivity main) throws ReflectiveOperationException {
        // onKeyDown must report the key as consumed. Frames are then drawn so dialogs and screens
        // appear, and clicks are enabled again for the test's next tap.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        GamesTest.frames();
        Host.enableClicks();
    }

    private static RetailUserDialog retention(MainActivity main) {
        return (RetailUserDialog) main.getSupportFragmentManager().findFragmentByTag("RetailUserDialog");
    }

    /**
     * A day has passed since the last back: the next back is the first of its day.
     */
    private static void aDayLater() {
        // Moves the stored last-back time one day earlier instead of changing the clock, and
        // writes the bean back through setRetailStyleBean.
        RetailStyleBean backs = AppStorage.getRetailStyleBean();
        backs.setTime(backs.getTime() - DAY);
        AppStorage.setRetailStyleBean(backs);
    }

    @Test
    public void eachRetentionDialogSendsTheUserToItsTabOrStraightToTheExitAdNextTime() throws Throwable {
        MainActivity main = openHome();
        back(main);
        RedBagTest.nextScreen(); // the first back's red bag, left unopened
        back(main);
        // The second back of the day shows the first retention dialog, found by its fragment tag.
        // Its button text and visible hint identify it.
        RetailUserDialog idiom = retention(main);
        assertEquals("领取188金币奖励", ((Button) idiom.getView().findViewById(R.id.c3)).getText().toString());
        assertEquals(View.VISIBLE, idiom.tvHint.getVisibility());
        idiom.btnAction.performClick();
        GamesTest.frames();
        // That dialog's action switches the home's pager to tab 1.
        assertEquals(1, main.viewPager.getCurrentItem());
        back(main);
        RetailUserDialog shake = retention(main);
        // The third back's dialog has another button label, hides its hint with INVISIBLE rather
        // than GONE, and its action goes to tab 2.
        assertEquals("打开红包", shake.btnAction.getText().toString());
        assertEquals(View.INVISIBLE, shake.tvHint.getVisibility());
        shake.btnAction.performClick();
        GamesTest.frames();
        assertEquals(2, main.viewPager.getCurrentItem());
        back(main);
        RetailUserDialog iKnow = retention(main);
        // The fourth dialog is closed with its other button. That keeps the home open on tab 2,
        // leaves retention enabled and removes the dialog, and the back after it starts the exit
        // ad screen directly.
        iKnow.getView().findViewById(R.id.c4).performClick();
        GamesTest.frames();

        assertTrue(main.isRetainEnabled);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        assertFalse(iKnow.isAdded());
        back(main);
        assertEquals(ExitAppAdActivity.class.getName(), LuckyWheelTest.last(main).getComponent().getClassName());

        // a day later, the app opened again: the idiom dialog's leave link goes to the exit ad
        home.pause().stop().destroy();
        aDayLater();
        // After the home is destroyed and the stored time moved back, this open counts as a new
        // day, so the red bag and then the first retention dialog appear again.
        main = openHome();
        back(main);
        RedBagTest.nextScreen();
        back(main);
        RetailUserDialog leave = retention(main);
        assertEquals("残忍离开", ((TextView) leave.getView().findViewById(R.id.a0g)).getText().toString());
        // The leave link, unlike the action button, starts the exit ad while the pager stays on
        // tab 0, retention stays disabled and the home keeps running.
        leave.tvLeave.performClick();
        GamesTest.frames();
        assertEquals(ExitAppAdActivity.class.getName(), LuckyWheelTest.last(main).getComponent().getClassName());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertFalse(main.isRetainEnabled || main.isFinishing());
    }

    /**
     * Once the day's retention screens have shown, back opens the exit ad; its ad played,
     * the home closes, and nothing fails on the main thread after it has gone.
     */
    @Test
    public void theExitAdPlaysThenTellsTheHomeToClose() throws Throwable {
        // A current of 5 stamped with the present time marks the day's retention screens as all
        // shown, so the first back goes straight to the exit ad.
        RetailStyleBean shown = new RetailStyleBean();
        shown.setCurrent(5);
        shown.setTime(System.currentTimeMillis());
        AppStorage.setRetailStyleBean(shown);
        MainActivity main = openHome();
        back(main);
        // The exit screen is built from the intent the home started, because Robolectric does not
        // launch started activities by itself.
        ActivityController<ExitAppAdActivity> exit = Robolectric.buildActivity(ExitAppAdActivity.class,
                LuckyWheelTest.last(main)).setup();
        Backend.await(() -> shadowOf(exit.get()).peekNextStartedActivity() != null);
        Intent ad = shadowOf(exit.get()).getNextStartedActivity();
        assertEquals(Nasa.class.getName(), ad.getComponent().getClassName());
        assertFalse(main.isFinishing());

        // The exit screen is paused while the ad screen plays and resumed after it, as Android
        // would do. Only after that return are both the exit screen and the home finishing.
        exit.pause();
        ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
        // Six seconds of clock let the ad screen play and finish.
        CoinScreens.idle(Duration.ofSeconds(6));
        assertTrue(nasa.get().isFinishing());
        nasa.pause().stop().destroy();
        exit.resume();
        GamesTest.frames();
        assertTrue(exit.get().isFinishing());
        assertTrue(main.isFinishing());

        // Android closes the finishing screens; the configs the exit screen asked for on its
        // return come in meanwhile
        Backend.awaitConfigs();
        // home is set to null so tearDown does not destroy it a second time. The idle afterwards
        // lets work still posted to the main thread run once the screens are gone.
        exit.pause().stop().destroy();
        home.pause().stop().destroy();
        home = null;
        CoinScreens.idle(Duration.ofSeconds(3));
    }

    @Test
    public void theFirstBackOfTheDayOffersARedBagThatPaysOrLeadsToTheExitAd() throws Throwable {
        MainActivity main = openHome();
        back(main);
        // The first back of the day starts the quiz red bag screen. Tapping its open button and
        // watching its ads brings up the result.
        ActivityController<AnswerQuestionRedBagActivity> bag = RedBagTest.follow(AnswerQuestionRedBagActivity.class);
        GamesTest.frames();
        Host.enableClicks();
        bag.get().findViewById(R.id.me).performClick();
        RedBagResultFragment result = RedBagTest.watchAds(bag);
        // The award is reported under the exit retention behaviour tag, and the result's label
        // carries 188.
        assertEquals("exit_app_retain_1", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
        assertEquals("188金币", RedBagTest.coins(result));
        RedBagTest.accept(result);

        // A day later the next back again counts as the first of its day. This time the bag is
        // refused with its other button, which finishes the bag and starts the exit ad.
        aDayLater();
        back(main);
        AnswerQuestionRedBagActivity refused = RedBagTest.follow(AnswerQuestionRedBagActivity.class).get();
        GamesTest.frames();
        Host.enableClicks();
        refused.findViewById(R.id.je).performClick();
        assertTrue(refused.isFinishing());
        assertEquals(ExitAppAdActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }
}
