/*
 * Four-tab bottom bar built from its own layout, where selection indices 0 to 3 map to the
 * containers ui, uj, ul and um. All selection logic sits in onClick. It ignores the already
 * selected tab, highlights the new one, records the previous index, lets refreshTabs restore the
 * old tab's look and then calls the listener. setCurrentTab goes through onClick, so a selection
 * made in code also reaches VdsAgent and the listener.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;

public class ViewBottomNavigationNew extends RelativeLayout implements View.OnClickListener {
    public TextView tab0Label;
    public TextView tab1Label;
    public TextView tab3Label;
    public TextView tab4Label;

    public LinearLayout tab0Layout;
    public LinearLayout tab1Layout;
    public RelativeLayout tab2Layout;
    public LinearLayout tab3Layout;
    public LinearLayout tab4Layout;
    public ImageView tab0Icon;
    public ImageView tab1Icon;
    public ImageView tab3Icon;
    public ImageView tab4Icon;
    /**
     * -1 means nothing is selected yet; previousIndex tells refreshTabs which tab to restore.
     */
    public int selectedIndex = -1;
    public int previousIndex;

    public TabChangeListenerNew tabChangeListener;

    public interface TabChangeListenerNew {
        void onTabSelected(int index);
    }

    public ViewBottomNavigationNew(Context context) {
        super(context);

        inflateViews(context, this);
    }

    public int getCurrentTabPosition() {
        return selectedIndex;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Returning here skips the listener, so clicking the selected tab again reports nothing.
        if (v.getId() == R.id.ui && selectedIndex == 0) {
            return;
        } else if (v.getId() == R.id.uj && selectedIndex == 1) {
            return;
        } else if (v.getId() == R.id.ul && selectedIndex == 2) {
            return;
        } else if (v.getId() == R.id.um && selectedIndex == 3) {
            return;
        }

        // Index 2 belongs to the ul container and index 3 to um; the uk container has a click
        // listener but matches no case.
        switch (v.getId()) {
            case R.id.ui:
                highlightTabStyle(tab0Label, tab0Icon, R.drawable.step_select_off);
                previousIndex = selectedIndex;
                selectedIndex = 0;
                break;

            case R.id.uj:
                highlightTabStyle(tab1Label, tab1Icon, R.drawable.sports_record_off);
                previousIndex = selectedIndex;
                selectedIndex = 1;
                break;

            case R.id.ul:
                highlightTabStyle(tab3Label, tab3Icon, R.drawable.w_);
                previousIndex = selectedIndex;
                selectedIndex = 2;
                break;

            case R.id.um:
                highlightTabStyle(tab4Label, tab4Icon, R.drawable.ue);
                previousIndex = selectedIndex;
                selectedIndex = 3;
                break;

            default:
                break;
        }

        refreshTabs();

        if (tabChangeListener != null) {
            tabChangeListener.onTabSelected(selectedIndex);
        }
    }

    /**
     * previousIndex 2 and 3 refer to the views named tab3 and tab4, following the index mapping in
     * onClick.
     */
    public final void refreshTabs() {
        if (previousIndex == 0) { // tab0激活状态--》变为未激化状态
            resetTabStyle(tab0Label, tab0Icon, R.drawable.step_select_on);
        } else if (previousIndex == 1) { // tab1激活状态--》变为未激化状态
            resetTabStyle(tab1Label, tab1Icon, R.drawable.sports_record_on);
        } else if (previousIndex == 2) { // tab2激活状态--》变为未激化状态
            resetTabStyle(tab3Label, tab3Icon, R.drawable.wa);
        } else if (previousIndex == 3) { // tab3激活状态--》变为未激化状态
            resetTabStyle(tab4Label, tab4Icon, R.drawable.uf);
        }
    }

    public final void resetTabStyle(TextView tv, ImageView iv, int iconResId) {
        if (tv != null) {
            tv.setTextColor(Color.parseColor("#BBBBBB"));
        }

        iv.setImageResource(iconResId);
    }

    public final void highlightTabStyle(TextView tv, ImageView iv, int iconResId) {
        if (tv != null) { // setSel项，如果当前tab是有文字描述的，那么tv为非空
            // The highlighted label colour differs from ViewBottomNavigation's.
            tv.setTextColor(Color.parseColor("#293B43"));

        }

        iv.setImageResource(iconResId);
    }

    /**
     * Goes through onClick, so it behaves like a user tap, including the VdsAgent call and the
     * listener callback.
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index > 4) {
            throw new IllegalArgumentException("out of mIndex");
        }

        switch (index) {
            case 0:
                onClick(tab0Layout);
                break;
            case 1:
                onClick(tab1Layout);
                break;
            case 2:
                onClick(tab2Layout);
                break;
            case 3:
                onClick(tab3Layout);
                break;
            default:
                break;
        }
    }

    public void setTabChangeListener(TabChangeListenerNew tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public final void inflateViews(Context context, ViewGroup parent) {
        View v = inflate(context, R.layout.gh, parent);

        tab0Layout = v.findViewById(R.id.ui);
        tab0Icon = v.findViewById(R.id.mg);
        tab0Label = v.findViewById(R.id.a5f);

        tab1Layout = v.findViewById(R.id.uj);
        tab1Icon = v.findViewById(R.id.mh);
        tab1Label = v.findViewById(R.id.a5g);

        tab2Layout = v.findViewById(R.id.uk);
        // The tab-2 icon is looked up but only held in a local, so this class never restyles it.
        ImageView tab2Icon = v.findViewById(R.id.mi);
        tab3Layout = v.findViewById(R.id.ul);
        tab3Icon = v.findViewById(R.id.mj);
        tab3Label = v.findViewById(R.id.a5h);

        tab4Layout = v.findViewById(R.id.um);
        tab4Icon = v.findViewById(R.id.mk);
        tab4Label = v.findViewById(R.id.a5i);

        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);

    }

    public ViewBottomNavigationNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context, this);
    }

    public ViewBottomNavigationNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context, this);
    }
}
