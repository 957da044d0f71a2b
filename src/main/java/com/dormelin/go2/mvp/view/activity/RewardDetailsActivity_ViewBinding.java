/*
 * Binds RewardDetailsActivity's RecyclerView field from the inflated layout and clears it on
 * unbind. The constructor throws if the id is missing or the view is not a RecyclerView. unbind is
 * single-use and throws once target has been cleared.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class RewardDetailsActivity_ViewBinding implements Unbinder {
  public RewardDetailsActivity target;

  @UiThread
  public RewardDetailsActivity_ViewBinding(RewardDetailsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.u3, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
