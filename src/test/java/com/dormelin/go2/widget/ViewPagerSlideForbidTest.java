/*
 * Checks that ViewPagerSlideForbid turns pages on a swipe only while setSlide(true) is in effect.
 * A three-page pager is laid out at 1000 by 1000 px. It is then swiped left three times: with
 * sliding disabled, enabled, and disabled again.
 */
package com.dormelin.go2.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerSlideForbidTest {

    private ViewPagerSlideForbid pager() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPagerSlideForbid pager = new ViewPagerSlideForbid(activity);
        activity.setContentView(pager);
        // Each page is a plain View added to the container and used as its own key, which
        // isViewFromObject checks by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Measured and laid out so the pager has a size before any touch arrives.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        return pager;
    }

    private void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        // The gesture is down at x 900, then eight moves from 800 to 100 at times t+200 to t+900,
        // then up at 100 at t+1000. That makes an 800 px leftward drag over one second.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 500, 0));
        for (int x = 800; x >= 100; x -= 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - x, MotionEvent.ACTION_MOVE, x, 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void swipesTurnThePageOnlyWhileSlidingIsEnabled() {
        ViewPagerSlideForbid pager = pager();

        // Sliding starts disabled, so the drag leaves the pager on page 0.
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());

        pager.setSlide(true);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());

        // Turning sliding off again keeps the pager on page 1 after the same drag.
        pager.setSlide(false);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }
}
