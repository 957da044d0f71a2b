package com.dormelin.go2.mvp.view.fragment;

/**
 * The Mine tab of the two pedometer homes: the Mine page.
 */
public class MineFragment extends MinePageFragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
