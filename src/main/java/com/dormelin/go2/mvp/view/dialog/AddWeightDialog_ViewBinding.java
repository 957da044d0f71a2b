/*
 * Binds the weight input and the confirm text of AddWeightDialog from the dialog's root view and
 * clears them on unbind. A missing or mistyped view makes the lookup throw, and unbind may run
 * only once per binding.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;
import com.dormelin.go2.widget.RegexEditText;

public class AddWeightDialog_ViewBinding implements Unbinder {
  public AddWeightDialog target;

  @UiThread
  public AddWeightDialog_ViewBinding(AddWeightDialog target, View source) {
    this.target = target;

    // The field is declared as the custom widget, so the layout view with this id must be a
    // RegexEditText.
    target.mInputWeight = Utils.findRequiredViewAsType(source, R.id.f6, "field 'mInputWeight'", RegexEditText.class);
    target.mTvDetermine = Utils.findRequiredViewAsType(source, R.id.a1f, "field 'mTvDetermine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputWeight = null;
    target.mTvDetermine = null;
  }
}
