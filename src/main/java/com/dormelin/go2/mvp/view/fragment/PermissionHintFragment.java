/*
 * Shows a permission hint dialog that cannot be cancelled. It logs an analytics event each time
 * its view is created and another when the confirm view is clicked, and it forwards that click to
 * a listener supplied by the caller.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvemex.base.framework.BaseDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;

import defaultpackage.Analytics;

public class PermissionHintFragment extends BaseDialogFragment {

  /**
   * Set by the caller. If it is still null when confirm is tapped, the click neither logs an event
   * nor does anything else.
   */
  public View.OnClickListener clickListener;



    @Override
    public void initView(View rootView) {
     rootView.findViewById(R.id.permission_confirm).setOnClickListener(new View.OnClickListener() {
         @Override
         @Instrumented
         public void onClick(View v) {
             VdsAgent.onClick(this, v);
             if(clickListener!=null){
                 // The click event is logged only when a listener exists to handle the click.
                 Analytics.onEvent("permissionPopClick");
                 clickListener.onClick(v);
             }
         }
     });
    }



    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_hint;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Both outside touches and cancelling are turned off before the base class inflates the
        // layout, so the user cannot back out of the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Fires each time the view is created, not once per fragment instance.
        Analytics.onEvent("permissionPopShow");
        return super.onCreateView(inflater, container, savedInstanceState);

    }
}
