/*
 * Fragment page holding a container for a flow ad. onCreate reads its position, its ad unit
 * position and its ad key from the arguments. Each time the page becomes visible after its views
 * exist, it posts a FlowAdEvent carrying those three values on the event bus.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.evvemex.base.framework.BaseMvpFragment;
import com.zentetec.xy.R;

import defaultpackage.EventBus;
import defaultpackage.FlowAdEvent;
import defaultpackage.Presenter;

import java.util.List;

public class VideoFlowFragment extends BaseMvpFragment {
    public FrameLayout adContainer;
    public int position;
    public int adUnitPosition;
    public String adKey;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flow_ad;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initView(View view) {
        adContainer = view.findViewById(R.id.fl_ad_parent);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both positions stay 0 and adKey stays null, and those defaults are
        // what the event carries.
        if (arguments != null) {
            // A missing key reads as 0 for the int values and as null for the string.
            position = arguments.getInt("ex_pos");
            adUnitPosition = arguments.getInt("ex_ad_unit_pos");
            adKey = arguments.getString("ex_ad_key");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adContainer is set only in initView, so a hint that arrives before the views exist
        // posts nothing. A new event is posted each time the fragment becomes visible.
        if (adContainer != null && isVisibleToUser) {
            EventBus.getDefault().post(new FlowAdEvent(position, adUnitPosition, adKey));
        }
    }
}
