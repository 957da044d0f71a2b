/*
 * Checks the presenter lifecycle of BaseMvpActivity with a Screen that creates two Recording
 * presenters. Both must have the activity as their view by the time initViews runs. On destroy,
 * each presenter is destroyed and then detached, in list order; its disposables are disposed, the
 * list is emptied and the activity leaves EventBus. A second test checks that posting a CloseEvent
 * finishes the screen.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evvemex.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import defaultpackage.CloseEvent;
import defaultpackage.EventBus;
import defaultpackage.Presenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    /**
     * Static, so both presenters append to one log; the first test clears it before it builds the
     * screen.
     */
    static final List<String> calls = new ArrayList<>();

    static class Recording extends Presenter<Object> {
        final String name;
        Object viewAtInitViews;

        Recording(Context context, String name) {
            super(context);
            this.name = name;
        }

        @Override
        public void onDestroy() {
            // Logs before calling super, so the order of entries matches the order in which the
            // activity calls.
            calls.add(name + ".onDestroy");
            super.onDestroy();
        }

        @Override
        public void detachView() {
            calls.add(name + ".detachView");
            super.detachView();
        }
    }

    public static class Screen extends BaseMvpActivity {
        Recording first, second;

        @Override
        public int getLayoutId() {
            return R.layout.layout_loading;
        }

        @Override
        public void createPresenters(List<Presenter> presenters) {
            presenters.add(first = new Recording(this, "first"));
            presenters.add(second = new Recording(this, "second"));
        }

        @Override
        public void initViews() {
            // Captures the view at this moment, which proves presenters are attached before
            // initViews runs.
            first.viewAtInitViews = first.getView();
        }
    }

    @Test
    public void presentersAreAttachedOnCreateAndReleasedInOrderOnDestroy() {
        calls.clear();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertSame(screen, screen.first.viewAtInitViews);
        assertSame(screen, screen.second.getView());
        Disposable work = Disposables.empty();
        screen.second.addDisposable(work);

        controller.pause().stop().destroy();

        // first is fully released, destroyed and then detached, before second starts.
        assertEquals(Arrays.asList("first.onDestroy", "first.detachView", "second.onDestroy", "second.detachView"), calls);
        assertNull(screen.first.getView());
        // The disposable added to second is disposed as part of the activity's destroy.
        assertTrue(work.isDisposed());
        assertTrue(screen.presenters.isEmpty());
        assertTrue(!EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void aCloseEventFinishesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        EventBus.getDefault().post(new CloseEvent());
        assertTrue(screen.isFinishing());
        // The screen isn't destroyed here, so it is unregistered by hand to keep it off the
        // default bus in later tests.
        EventBus.getDefault().unregister(screen);
    }
}
