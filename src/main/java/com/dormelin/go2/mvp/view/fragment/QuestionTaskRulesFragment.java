/*
 * Shows a rules dialog that closes only through its own button, and records a page view when its
 * view is built. show is the entry point: it makes the dialog non-cancelable, shows it under the
 * tag "rules" and reports that show to the GrowingIO agent.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evvemex.base.framework.BaseDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;

import defaultpackage.PageTracker;

public class QuestionTaskRulesFragment extends BaseDialogFragment {

    public static void show(FragmentManager manager) {
        QuestionTaskRulesFragment fragment = new QuestionTaskRulesFragment();
        fragment.setCancelable(false);
        fragment.show(manager, "rules");
        VdsAgent.showDialogFragment(fragment, manager, "rules");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz;
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.yx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // dismissAllowingStateLoss avoids an exception if the button is tapped after the
                // activity's state was saved.
                dismissAllowingStateLoss();
            }
        });
        PageTracker.getInstance().trackPage("page", new String[]{"page", "page_idiom_rule"});
    }

    @Override
    public void initData() {

    }
}
