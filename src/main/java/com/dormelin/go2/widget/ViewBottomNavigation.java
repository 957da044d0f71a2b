/*
 * Five-tab bottom bar inflated from a layout, where each tab's container is the click target and
 * the icon and label colour show which tab is selected. Clicks and setCurrentTab both go through
 * setSelItem, which ignores the tab that is already selected, highlights the new tab and records
 * the old index. refreshTabs then gives the old tab its normal look. Only a click notifies the
 * TabChangeListener, and it does so even when the tab was already selected, reporting the
 * unchanged index. When AdProvider.isBlockedByStrategy() is true, tab 2 is hidden and tab 4's
 * label is replaced.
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

import defaultpackage.AdProvider;

public class ViewBottomNavigation extends RelativeLayout implements View.OnClickListener {
    public TextView tab0Label;
    public TextView tab1Label;
    public TextView tab3Label;
    public TextView tab4Label;

    public LinearLayout tab0Layout;
    public LinearLayout tab1Layout;
    public LinearLayout tab2Layout;
    public LinearLayout tab3Layout;
    public LinearLayout tab4Layout;
    public ImageView tab0Icon;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public ImageView tab3Icon;
    public ImageView tab4Icon;
    /**
     * -1 means no tab has been selected yet, so on the first selection previousIndex becomes -1
     * and refreshTabs resets nothing.
     */
    public int selectedIndex = -1;
    public int previousIndex;

    public TabChangeListener tabChangeListener;

    public void setDzzRedDotVisible(boolean visible) {

    }

    public interface TabChangeListener {
        void onTabSelected(int index);
    }

    public ViewBottomNavigation(Context context) {
        super(context);

        inflateViews(context, this);
    }

    /**
     * Each early return covers a container that is already the selected tab, so re-selecting it
     * changes neither the styles nor the indices.
     */
    private void setSelItem(View view) {
        int id = view.getId();
        if (id == R.id.ui && selectedIndex == 0) {
            return;
        } else if (id == R.id.uj && selectedIndex == 1) {
            return;
        } else if (id == R.id.uk && selectedIndex == 2) {
            return;
        } else if (id == R.id.ul && selectedIndex == 3) {
            return;
        } else if (id == R.id.um && selectedIndex == 4) {
            return;
        }

        // A view with any other id leaves both indices unchanged, and refreshTabs then only
        // re-applies the normal look of the tab recorded as previous.
        switch (id) {
            case R.id.ui:
                highlightTabStyle(tab0Label, tab0Icon, R.drawable.ph);
                previousIndex = selectedIndex;
                selectedIndex = 0;
                break;

            case R.id.uj:
                highlightTabStyle(tab1Label, tab1Icon, R.drawable.pd);
                previousIndex = selectedIndex;
                selectedIndex = 1;
                break;

            case R.id.uk:
                // Tab 2 has no label and uses the same icon in both states, so selecting it
                // changes only the indices.
                highlightTabStyle(null, tab2Icon, R.drawable.pg);
                previousIndex = selectedIndex;
                selectedIndex = 2;
                break;

            case R.id.ul:
                highlightTabStyle(tab3Label, tab3Icon, R.drawable.pa);
                previousIndex = selectedIndex;
                selectedIndex = 3;
                break;

            case R.id.um:
                highlightTabStyle(tab4Label, tab4Icon, R.drawable.pj);
                previousIndex = selectedIndex;
                selectedIndex = 4;
                break;

            default:
                break;
        }

        refreshTabs();
    }

    public int getCurrentTabPosition() {
        return selectedIndex;
    }

    /**
     * Restores only the tab that just lost the selection; for example, going from tab 1 to tab 3
     * resets tab 1's label colour and icon.
     */
    public final void refreshTabs() {
        if (previousIndex == 0) { // tab0激活状态--》变为未激化状态
            resetTabStyle(tab0Label, tab0Icon, R.drawable.pi);
        } else if (previousIndex == 1) { // tab1激活状态--》变为未激化状态
            resetTabStyle(tab1Label, tab1Icon, R.drawable.pe);
        } else if (previousIndex == 2) { // tab2激活状态--》变为未激化状态
            resetTabStyle(null, tab2Icon, R.drawable.pg);
        } else if (previousIndex == 3) { // tab3激活状态--》变为未激化状态
            resetTabStyle(tab3Label, tab3Icon, R.drawable.pb);
        } else if (previousIndex == 4) { // tab4激活状态--》变为未激化状态
            resetTabStyle(tab4Label, tab4Icon, R.drawable.pk);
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
            tv.setTextColor(Color.parseColor("#FF3703"));

        }

        iv.setImageResource(iconResId);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        setSelItem(v);

        if (tabChangeListener != null) {
            tabChangeListener.onTabSelected(selectedIndex);
        }
    }

    /**
     * Indices outside 0 to 4 throw; valid ones change the look without calling the listener.
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index > 4) {
            throw new IllegalArgumentException("out of mIndex");
        }

        switch (index) {
            case 0:
                setSelItem(tab0Layout);
                break;
            case 1:
                setSelItem(tab1Layout);
                break;
            case 2:
                setSelItem(tab2Layout);
                break;
            case 3:
                setSelItem(tab3Layout);
                break;
            case 4:
                setSelItem(tab4Layout);
                break;
            default:
                break;
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * Inflating with this view as parent attaches the layout's contents directly to it.
     */
    public final void inflateViews(Context context, ViewGroup parent) {
        View v = inflate(context, R.layout.gg, parent);

        tab0Layout = v.findViewById(R.id.ui);
        tab0Icon = v.findViewById(R.id.mg);
        tab0Label = v.findViewById(R.id.a5f);

        tab1Layout = v.findViewById(R.id.uj);
        tab1Icon = v.findViewById(R.id.mh);
        tab1Label = v.findViewById(R.id.a5g);

        tab2Layout = v.findViewById(R.id.uk);
        tab2Icon = v.findViewById(R.id.mi);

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

        // The hidden tab must also be reported to VdsAgent, because its visibility is changed in
        // code.
        if (AdProvider.isBlockedByStrategy()) {
            tab2Layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tab2Layout, View.GONE);
            tab4Label.setText("设置");
        }
    }

    public ViewBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context, this);
    }

    public ViewBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context, this);
    }
}
