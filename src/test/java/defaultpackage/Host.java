package defaultpackage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.components.BaseMvpActivity;
import com.dormelin.go.R;
import com.evvemex.base.framework.BaseMvpFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A page host for the tests, as the app's account screens host their pages: a BaseMvpActivity
 * whose frame is the fragment container.
 */
public class Host extends BaseMvpActivity {

    static Host open(BaseMvpFragment page) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.replaceFragment(null, page);
        idle();
        return host;
    }

    /**
     * ButterKnife lets a click through only after the main looper has run since the last one; a
     * test that ended right after a click leaves that switch off for the next.
     */
    static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void initViews() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setId(R.id.container);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    /**
     * The last activity this host started since it was last asked, or null.
     */
    Intent lastStarted() {
        Intent last = null;
        for (Intent next = shadowOf(this).getNextStartedActivity(); next != null;
             next = shadowOf(this).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    Fragment top() {
        List<Fragment> pages = getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }
}
