package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;
import com.dormelin.go2.mvp.view.dialog.RetailUserDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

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

    @Before
    public void setUp() throws Throwable {
        ShadowChoreographer.setPaused(true);
        CoinScreens.wechatUser(Backend.start(), "exit" + System.nanoTime(), 0);
        EventBus.getDefault().register(home);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(home);
    }

    private RetailUserDialog show(Host host, int type) throws ReflectiveOperationException {
        RetailUserDialog dialog = RetailUserDialog.show(host.getSupportFragmentManager(), type);
        ScratchCardTest.frames();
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
        ScratchCardTest.frames();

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
        ExitAppAdActivity exit = Robolectric.buildActivity(ExitAppAdActivity.class).setup().get();
        assertTrue(home.heard.isEmpty());

        CoinScreens.watchAd(exit);
        ScratchCardTest.frames();

        assertTrue(exit.isFinishing());
        assertEquals(1, home.heard.size());
        assertTrue(home.heard.get(0).closeApp);
    }
}
