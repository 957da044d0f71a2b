/*
 * Tests both bottom bars, ViewBottomNavigation and ViewBottomNavigationNew. Clicking a tab view
 * reports its tab number to the listener. Selecting a tab sets its picture and text colour, and
 * the previously selected tab returns to its unselected look.
 */
package com.dormelin.go2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormelin.go.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBottomNavigationTest {

    private static void assertShows(int drawableRes, ImageView icon) {
        // Drawables from the same resource share a ConstantState, so this compares which resource
        // the ImageView shows rather than the drawable instance.
        assertSame(icon.getContext().getDrawable(drawableRes).getConstantState(),
                icon.getDrawable().getConstantState());
    }

    @Test
    public void tappedTabIsReportedToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ViewBottomNavigation bar = new ViewBottomNavigation(activity);
        List<Integer> reported = new ArrayList<>();
        bar.setTabChangeListener(reported::add);
        bar.findViewById(R.id.ul).performClick();
        bar.findViewById(R.id.ui).performClick();
        // In the old bar, ul reports 3 and ui reports 0, in click order.
        assertEquals(Arrays.asList(3, 0), reported);

        // The new bar numbers only its four selectable tabs, so the fourth tab view reports 2.
        ViewBottomNavigationNew barNew = new ViewBottomNavigationNew(activity);
        List<Integer> reportedNew = new ArrayList<>();
        barNew.setTabChangeListener(reportedNew::add);
        barNew.findViewById(R.id.ul).performClick();
        barNew.findViewById(R.id.ui).performClick();
        assertEquals(Arrays.asList(2, 0), reportedNew);
    }

    @Test
    public void selectedTabIsHighlightedAndThePreviousOneReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ViewBottomNavigation bar = new ViewBottomNavigation(activity);
        // Selecting ui first gives the click on uj a previous tab to reset.
        bar.findViewById(R.id.ui).performClick();
        bar.findViewById(R.id.uj).performClick();
        assertEquals(1, bar.getCurrentTabPosition());
        // mh and a5g are checked as the newly selected tab 1: picture pd and text colour #FF3703.
        assertShows(R.drawable.pd, bar.findViewById(R.id.mh));
        assertEquals(Color.parseColor("#FF3703"), ((TextView) bar.findViewById(R.id.a5g)).getCurrentTextColor());
        // mg and a5f are checked as the reset tab: picture pi and grey #BBBBBB.
        assertShows(R.drawable.pi, bar.findViewById(R.id.mg));
        assertEquals(Color.parseColor("#BBBBBB"), ((TextView) bar.findViewById(R.id.a5f)).getCurrentTextColor());

        // In the new bar the *_off pictures are the selected ones and the *_on pictures the unselected.
        ViewBottomNavigationNew barNew = new ViewBottomNavigationNew(activity);
        // setCurrentTab selects without a click; 0 then 1 leaves tab 0 as the one to reset.
        barNew.setCurrentTab(0);
        barNew.setCurrentTab(1);
        assertShows(R.drawable.sports_record_off, barNew.findViewById(R.id.mh));
        // The new bar's selected text colour is #293B43, not the old bar's #FF3703.
        assertEquals(Color.parseColor("#293B43"), ((TextView) barNew.findViewById(R.id.a5g)).getCurrentTextColor());
        assertShows(R.drawable.step_select_on, barNew.findViewById(R.id.mg));
        assertEquals(Color.parseColor("#BBBBBB"), ((TextView) barNew.findViewById(R.id.a5f)).getCurrentTextColor());
    }
}
