/*
 * Fills the close icon and the other button of ActivityEndsDialog from the dialog's root view and
 * clears both on unbind. A missing or mistyped view makes the constructor throw, and a second
 * unbind throws too.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class ActivityEndsDialog_ViewBinding implements Unbinder {
  public ActivityEndsDialog target;

  @UiThread
  public ActivityEndsDialog_ViewBinding(ActivityEndsDialog target, View source) {
    this.target = target;

    target.mCloseDialog = Utils.findRequiredViewAsType(source, R.id.h_, "field 'mCloseDialog'", ImageView.class);
    target.mOpenNewRedEnvelope = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'mOpenNewRedEnvelope'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityEndsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above.
    this.target = null;

    target.mCloseDialog = null;
    target.mOpenNewRedEnvelope = null;
  }
}
