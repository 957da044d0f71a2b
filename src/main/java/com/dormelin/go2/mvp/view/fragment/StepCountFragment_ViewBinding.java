/*
 * Binds the six views of StepCountFragment by resource id. The constructor looks each one up in
 * the given root view and assigns it to the fragment's field, and ButterKnife's Utils throws if a
 * view is missing or has the wrong type. unbind clears the same fields so the fragment holds no
 * views after teardown. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class StepCountFragment_ViewBinding implements Unbinder {
  public StepCountFragment target;

  @UiThread
  public StepCountFragment_ViewBinding(StepCountFragment target, View source) {
    this.target = target;

    target.mImgStartExercising = Utils.findRequiredViewAsType(source, R.id.i9, "field 'mImgStartExercising'", ImageView.class);
    target.tvViewKm = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'tvViewKm'", TextView.class);
    target.tvViewHours = Utils.findRequiredViewAsType(source, R.id.a6v, "field 'tvViewHours'", TextView.class);
    target.tvViewMin = Utils.findRequiredViewAsType(source, R.id.a6x, "field 'tvViewMin'", TextView.class);
    target.tvViewCalorie = Utils.findRequiredViewAsType(source, R.id.a6u, "field 'tvViewCalorie'", TextView.class);
    target.mRvHealthDiary = Utils.findRequiredViewAsType(source, R.id.vb, "field 'mRvHealthDiary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mImgStartExercising = null;
    target.tvViewKm = null;
    target.tvViewHours = null;
    target.tvViewMin = null;
    target.tvViewCalorie = null;
    target.mRvHealthDiary = null;
  }
}
