package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.KeyEvent;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.HighRiskyUserToastActivity;
import com.dormelin.go2.mvp.view.fragment.SignRemideFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RedBagTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        server = Backend.start();
    }

    @Test
    public void theHighRiskBlockStoresItsFlagSwallowsBackAndClosesEveryScreen() {
        Host page = Robolectric.buildActivity(Host.class).setup().get();
        HighRiskyUserToastActivity.startActivity(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        HighRiskyUserToastActivity block = Robolectric.buildActivity(HighRiskyUserToastActivity.class, intent).setup().get();
        assertTrue(MMKV.defaultMMKV().decodeBool("high_user_level_state", false));

        assertTrue(block.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(block.isFinishing());

        block.findViewById(R.id.c2).performClick();
        Host.idle();
        assertTrue(block.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSignInReminderGoesIntoTheCalendarOnceBothPermissionsAreGiven() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(SettingsTest.CalendarProvider.class, CalendarContract.AUTHORITY);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SignRemideFragment reminder = new SignRemideFragment();
        reminder.show(host.getSupportFragmentManager(), "reminder");
        Host.idle();

        reminder.getView().findViewById(R.id.a3b).performClick();
        Host.idle();
        ContentValues event = SettingsTest.CalendarProvider.inserted.get(1);
        assertEquals("【计步进宝软件】签到啦，一大波金币在等你拿~", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(DateUtils2.getTodayString("yyyy-MM-dd"), AppStorage.getSignRemindTime());
        assertEquals("签到提醒已开启！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("reminder"));
    }
}
