/*
 * Binds the six views of a child-task row holder to its public fields from the row's root view,
 * and clears them again. ButterKnife.bind in the holder's constructor runs the constructor here.
 * unbind must come after it, and only once.
 */
package com.dormelin.go2.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class ChildTaskAdapter$ChildTaskViewHolder_ViewBinding implements Unbinder {
  public ChildTaskAdapter.ChildTaskViewHolder target;

  @UiThread
  public ChildTaskAdapter$ChildTaskViewHolder_ViewBinding(ChildTaskAdapter.ChildTaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the inflated row or the view has another type,
    // so the row layout must contain all six ids with these view classes.
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.mm, "field 'ivTaskIcon'", ImageView.class);
    target.ivGoldIcon = Utils.findRequiredViewAsType(source, R.id.k9, "field 'ivGoldIcon'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.a5m, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.a5l, "field 'tvTaskDesc'", TextView.class);
    target.cardViewGetCoin = Utils.findRequiredViewAsType(source, R.id.ca, "field 'cardViewGetCoin'", LinearLayout.class);
    target.tvTaskCoin = Utils.findRequiredViewAsType(source, R.id.a5k, "field 'tvTaskCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind, target is null, so a second call fails the check below instead of
    // clearing the fields twice.
    ChildTaskAdapter.ChildTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskIcon = null;
    target.ivGoldIcon = null;
    target.tvTaskTitle = null;
    target.tvTaskDesc = null;
    target.cardViewGetCoin = null;
    target.tvTaskCoin = null;
  }
}
