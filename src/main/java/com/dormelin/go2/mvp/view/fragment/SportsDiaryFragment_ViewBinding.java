/*
 * Finds the RecyclerView with id ve and stores it in SportsDiaryFragment.mRvHealthDiary, then
 * clears it again on unbind; findRequiredViewAsType throws if that view is missing or has another
 * type.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class SportsDiaryFragment_ViewBinding implements Unbinder {
  public SportsDiaryFragment target;

  @UiThread
  public SportsDiaryFragment_ViewBinding(SportsDiaryFragment target, View source) {
    this.target = target;

    target.mRvHealthDiary = Utils.findRequiredViewAsType(source, R.id.ve, "field 'mRvHealthDiary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsDiaryFragment target = this.target;
    // A binding can be unbound only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHealthDiary = null;
  }
}
