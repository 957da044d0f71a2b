/*
 * Hosts four fragment pages in a ViewPager that the bottom navigation bar drives. initViews builds
 * the fragments, attaches an adapter that hands back those same held instances, and maps tab
 * positions 0–3 onto pager items without animation. A TabSwitchEvent selects a tab from elsewhere.
 * onWindowFocusChanged selects the first tab once when needSelectFirstTab is set. onDestroy
 * unregisters the page from EventCenter.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.components.BaseMvpActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.fragment.MineFragment;
import com.dormelin.go2.mvp.view.fragment.SportsRecordFragment;
import com.dormelin.go2.mvp.view.fragment.StepCountFragment;
import com.dormelin.go2.mvp.view.fragment.WeightRecordFragment;
import com.dormelin.go2.widget.ViewBottomNavigationNew;
import com.dormelin.go2.widget.ViewPagerSlideForbid;

import defaultpackage.EventCenter;
import defaultpackage.EventSubscribe;
import defaultpackage.Presenter;
import defaultpackage.TabSwitchEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StepperMainActivity extends BaseMvpActivity {

    public ViewPagerSlideForbid     viewPager;
    public ViewBottomNavigationNew  bottomNav;
    public ScreenSlideViewPagerAdapter pagerAdapter;
    /**
     * These fragment fields are filled once by createFragments, and the adapter's getItem returns
     * them.
     */
    public StepCountFragment        stepCountFragment;
    public SportsRecordFragment     sportsRecordFragment;
    public WeightRecordFragment     weightRecordFragment;
    public MineFragment             mineFragment;
    /**
     * A one-shot flag. onWindowFocusChanged clears it the first time the window gains focus.
     */
    public boolean                  needSelectFirstTab;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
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
     * Shows the tab a page asks for (the Mine page's step target row asks for the step count tab).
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
        // With four pages, a limit of 4 on each side keeps every page's fragment in place once it
        // is created, instead of tearing it down on tab switches.
        viewPager.setOffscreenPageLimit(4);

        bottomNav.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomNav, View.VISIBLE);
        // The tab listener is attached after this call, so this first selection does not go
        // through it. The pager starts on item 0 by default.
        bottomNav.setCurrentTab(0);

        // 处理底部栏选项改变事件
        bottomNav.setTabChangeListener(new ViewBottomNavigationNew.TabChangeListenerNew() {
            @Override
            public void onTabSelected(int position) {
                // The second argument, false, switches pages without a smooth scroll. Positions
                // outside 0–3 change nothing.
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
                    case 3: {
                        viewPager.setCurrentItem(3, false);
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
        if (stepCountFragment == null) {
            stepCountFragment = StepCountFragment.newInstance();
        }
        if (sportsRecordFragment == null) {
            sportsRecordFragment = SportsRecordFragment.newInstance();
        }
        if (weightRecordFragment == null) {
            weightRecordFragment = WeightRecordFragment.newInstance();
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.am;
    }

    /**
     * FragmentPagerAdapter asks getItem only for positions with no fragment in the FragmentManager
     * yet, and gets the held instances back.
     */
    public class ScreenSlideViewPagerAdapter extends FragmentPagerAdapter {
        public ScreenSlideViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return stepCountFragment;
                }
                case 1: {
                    return sportsRecordFragment;
                }
                case 2: {
                    return weightRecordFragment;
                }
                case 3: {
                    return mineFragment;
                }
            }
            // Any position outside 0–3 falls back to stepCountFragment. With getCount at 4, the
            // pager only asks for 0–3.
            return stepCountFragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of fragments in getItem and the cases in the tab listener.
            return 4;
        }
    }
}
