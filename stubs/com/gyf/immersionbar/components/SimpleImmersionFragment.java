package com.gyf.immersionbar.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Stand-in for SimpleImmersionFragment of the ImmersionBar library (not served here): a support
 * Fragment that calls {@link #initImmersion()} once it is created and visible to the user, that is
 * in onActivityCreated when the user visible hint is set, and later whenever the hint turns true.
 */
public abstract class SimpleImmersionFragment extends Fragment {

    /**
     * True once onActivityCreated has run; before that the hint alone does not apply the bars.
     */
    private boolean activityCreated;

    /**
     * Sets up the status bar for this fragment, usually with ImmersionBar.with(this)...init().
     */
    public abstract void initImmersion();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        initImmersionIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initImmersionIfVisible();
        }
    }

    private void initImmersionIfVisible() {
        if (activityCreated && getUserVisibleHint()) {
            initImmersion();
        }
    }
}
