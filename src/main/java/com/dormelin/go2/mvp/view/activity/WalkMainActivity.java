/*
 * Hosts three fragment pages in a ViewPager that the bottom navigation bar drives, and hides the
 * soft keyboard when a touch lands outside the focused EditText. dispatchTouchEvent checks each
 * ACTION_DOWN and posts an EditStateEvent with the focused view. initViews builds the fragments,
 * attaches an adapter that returns those held instances, and maps tabs 0–2 onto pager items. A
 * TabSwitchEvent or a one-shot needSelectFirstTab flag can also select tabs, and onDestroy
 * unregisters from EventCenter.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.components.BaseMvpActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.fragment.MineFragment;
import com.dormelin.go2.mvp.view.fragment.SportsDiaryFragment;
import com.dormelin.go2.mvp.view.fragment.WalkAroundFragment;
import com.dormelin.go2.widget.ViewBottomNavigationNew;
import com.dormelin.go2.widget.ViewPagerSlideForbid;

import defaultpackage.EditStateEvent;
import defaultpackage.EventCenter;
import defaultpackage.EventSubscribe;
import defaultpackage.Presenter;
import defaultpackage.TabSwitchEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WalkMainActivity extends BaseMvpActivity {

    public ViewPagerSlideForbid viewPager;

    public ViewBottomNavigationNew bottomNav;

    public ScreenSlideViewPagerAdapter pagerAdapter;

    /**
     * These fragment fields are filled once by createFragments, and the adapter's getItem returns
     * them.
     */
    public WalkAroundFragment walkAroundFragment;

    public SportsDiaryFragment sportsDiaryFragment;

    public MineFragment mineFragment;

    /**
     * A one-shot flag cleared by onWindowFocusChanged the first time the window gains focus.
     */
    public boolean needSelectFirstTab;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. v may be null when nothing has focus.
        // isEditOutSide returns false for null, so hideKeyboard never gets a null view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isEditOutSide(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
            // Posted on every ACTION_DOWN, whether or not the keyboard was hidden. v is the view
            // focused before the touch, even if isEditOutSide has just cleared its focus.
            EventCenter.getInstance().post(new EditStateEvent(v));
        }
        // Passing the event on keeps normal touch handling for every gesture.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否要隐藏软键盘
     */
    private boolean isEditOutSide(View v, MotionEvent event) {
        // Null or any non-EditText view gives false, so only text fields trigger hiding.
        if (!(v instanceof EditText)) return false;
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        // The touch point is cast to int and tested against the field's visible rectangle. For
        // example, with the field at (0,100)-(1080,220), a tap at (500,600) is outside, so focus
        // is cleared and true is returned.
        if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
            v.clearFocus();
            // Gives focus to bottomNav so that focus has a set holder once the field lets go.
            bottomNav.requestFocus();
            return true;
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The 0 flag passes no extra hide conditions.
        im.hideSoftInputFromWindow(token, 0);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered.
        if (EventCenter.getInstance().isRegistered(this)) {
            EventCenter.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the tab a page asks for (the Mine page's step target row asks for the walk around tab).
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitch(TabSwitchEvent event) {
        // event.tab is handed to bottomNav unchecked.
        bottomNav.setCurrentTab(event.tab);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared before the tab is set, so later focus changes leave the user's tab
        // alone.
        if (needSelectFirstTab && hasFocus) {
            needSelectFirstTab = false;
            bottomNav.setCurrentTab(0);
        }
    }

    @Override
    public void initViews() {

        viewPager = findViewById(R.id.qq);
        bottomNav = findViewById(R.id.by);

        // Must run before the adapter is attached, because getItem returns these fields and would
        // hand back null without them.
        createFragments();
        pagerAdapter = new ScreenSlideViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setSlide(false);

        // With three pages, a limit of 3 keeps every page's fragment in place once it is created.
        viewPager.setOffscreenPageLimit(3);

        bottomNav.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomNav, View.VISIBLE);
        // The tab listener is attached after this call, so this first selection does not go
        // through it. The pager starts on item 0 by default.
        bottomNav.setCurrentTab(0);

        // 处理底部栏选项改变事件
        bottomNav.setTabChangeListener(new ViewBottomNavigationNew.TabChangeListenerNew() {
            @Override
            public void onTabSelected(int position) {
                // false switches pages without a smooth scroll. Positions outside 0–2 change
                // nothing.
                switch (position) {
                    case 0: {
                        viewPager.setCurrentItem(0, false);
                        break;
                    }
                    case 1: {
                        viewPager.setCurrentItem(1, false);
                        break;
                    }
                    case 2: {
                        viewPager.setCurrentItem(2, false);
                        break;
                    }
                }
            }
        });
    }

    /**
     * The null checks make repeated calls keep the existing instances.
     */
    public final void createFragments() {
        if (walkAroundFragment == null) {
            walkAroundFragment = WalkAroundFragment.newInstance();
        }
        if (sportsDiaryFragment == null) {
            sportsDiaryFragment = SportsDiaryFragment.newInstance();
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions with no fragment in the
     * FragmentManager yet.
     */
    public class ScreenSlideViewPagerAdapter extends FragmentPagerAdapter {
        public ScreenSlideViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return walkAroundFragment;
                }
                case 1: {
                    return sportsDiaryFragment;
                }
                case 2: {
                    return mineFragment;
                }
            }
            // Any position outside 0–2 falls back to walkAroundFragment. With getCount at 3, the
            // pager only asks for 0–2.
            return walkAroundFragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of fragments in getItem and the cases in the tab listener.
            return 3;
        }
    }
}
