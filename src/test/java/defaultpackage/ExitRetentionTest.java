package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.AnswerQuestionRedBagActivity;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;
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
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExitRetentionTest {

    /**
     * The home screen's side of the exit flow: the ExitEvents it hears.
     */
    public static class Home {
        final List<ExitEvent> heard = new ArrayList<>();

        @EventSubscriber
        public void onRetailEvent(ExitEvent event) {
            heard.add(event);
        }
    }

    private final Home home = new Home();

    private BackendServer server;

    @Before
    public void setUp() throws Throwable {
        ShadowChoreographer.setPaused(true);
        server = Backend.start();
        CoinScreens.wechatUser(server, "exit" + System.nanoTime(), 0);
        EventBus.getDefault().register(home);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(home);
        RedBagTest.closeOpened();
    }

    private RetailUserDialog show(Host host, int type) throws ReflectiveOperationException {
        RetailUserDialog dialog = RetailUserDialog.show(host.getSupportFragmentManager(), type);
        GamesTest.frames();
        Host.enableClicks();
        return dialog;
    }

    @Test
    public void eachRetentionDialogSendsTheUserToItsTabOrStraightToTheExitAdNextTime() throws Throwable {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        RetailUserDialog idiom = show(host, 2);
        assertEquals("领取188金币奖励", ((Button) idiom.getView().findViewById(R.id.c3)).getText().toString());
        assertEquals(View.VISIBLE, idiom.tvHint.getVisibility());
        idiom.btnAction.performClick();
        RetailUserDialog shake = show(host, 3);
        assertEquals("打开红包", shake.btnAction.getText().toString());
        assertEquals(View.INVISIBLE, shake.tvHint.getVisibility());
        shake.btnAction.performClick();
        RetailUserDialog iKnow = show(host, 4);
        iKnow.getView().findViewById(R.id.c4).performClick();
        GamesTest.frames();

        assertEquals(3, home.heard.size());
        assertEquals(1, home.heard.get(0).tabIndex);
        assertEquals(2, home.heard.get(1).tabIndex);
        assertEquals(-1, home.heard.get(2).tabIndex);
        assertTrue(home.heard.get(2).retainEnabled);
        assertFalse(home.heard.get(0).closeApp || home.heard.get(1).closeApp || home.heard.get(2).closeApp);
        assertFalse(iKnow.isAdded());

        RetailUserDialog leave = show(host, 2);
        assertEquals("残忍离开", ((TextView) leave.getView().findViewById(R.id.a0g)).getText().toString());
        leave.tvLeave.performClick();
        assertEquals(ExitAppAdActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, home.heard.size());
    }

    @Test
    public void theExitAdPlaysThenTellsTheHomeToClose() throws Throwable {
        ActivityController<ExitAppAdActivity> exit = Robolectric.buildActivity(ExitAppAdActivity.class).setup();
        Backend.await(() -> shadowOf(exit.get()).peekNextStartedActivity() != null);
        Intent ad = shadowOf(exit.get()).getNextStartedActivity();
        assertEquals(Nasa.class.getName(), ad.getComponent().getClassName());
        assertTrue(home.heard.isEmpty());

        ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
        CoinScreens.idle(Duration.ofSeconds(6));
        assertTrue(nasa.get().isFinishing());
        nasa.pause().stop().destroy();
        GamesTest.frames();
        assertTrue(exit.get().isFinishing());
        exit.pause().stop().destroy();
        CoinScreens.idle(Duration.ofSeconds(3));

        assertEquals(1, home.heard.size());
        assertTrue(home.heard.get(0).closeApp);
    }

    @Test
    public void theFirstBackOfTheDayOffersARedBagThatPaysOrLeadsToTheExitAd() throws Throwable {
        AnswerQuestionRedBagActivity.startActivity(Robolectric.buildActivity(Host.class).setup().get(), 1);
        ActivityController<AnswerQuestionRedBagActivity> bag = RedBagTest.follow(AnswerQuestionRedBagActivity.class);
        GamesTest.frames();
        Host.enableClicks();
        bag.get().findViewById(R.id.me).performClick();
        RedBagResultFragment result = RedBagTest.watchAds(bag);
        assertEquals("exit_app_retain_1", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
        assertEquals("188金币", RedBagTest.coins(result));

        AnswerQuestionRedBagActivity.startActivity(bag.get(), 1);
        AnswerQuestionRedBagActivity refused = RedBagTest.follow(AnswerQuestionRedBagActivity.class).get();
        GamesTest.frames();
        Host.enableClicks();
        refused.findViewById(R.id.je).performClick();
        assertTrue(refused.isFinishing());
        assertEquals(ExitAppAdActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }
}
