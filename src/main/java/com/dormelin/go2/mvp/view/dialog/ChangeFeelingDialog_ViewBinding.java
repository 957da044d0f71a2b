/*
 * Binds the feeling-choice dialog's views to its fields when the constructor runs, and clears them
 * again in unbind. There are five icons, each with a surrounding frame and a matching selection
 * marker, plus a confirm text and a date-title row. The constructor and unbind must be called in
 * that order, and only once each. Until unbind runs, this binding and the dialog share the view
 * references.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class ChangeFeelingDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog whose fields are filled. It is set to null in unbind, and that null is how a
   * second unbind call is detected.
   */
  public ChangeFeelingDialog target;

  @UiThread
  public ChangeFeelingDialog_ViewBinding(ChangeFeelingDialog target, View source) {
    this.target = target;

    // Each lookup is required: the Butter Knife helper throws if the id is missing from the source
    // view or the view is not of the given class. The quoted text only names the field in that
    // error message.
    target.mEcstasy = Utils.findRequiredViewAsType(source, R.id.hm, "field 'mEcstasy'", ImageView.class);
    target.mFeelHappy = Utils.findRequiredViewAsType(source, R.id.hn, "field 'mFeelHappy'", ImageView.class);
    target.mOkay = Utils.findRequiredViewAsType(source, R.id.ho, "field 'mOkay'", ImageView.class);
    target.mAccurate = Utils.findRequiredViewAsType(source, R.id.hl, "field 'mAccurate'", ImageView.class);
    target.mSuperBad = Utils.findRequiredViewAsType(source, R.id.hp, "field 'mSuperBad'", ImageView.class);
    target.mFlEcstasy = Utils.findRequiredViewAsType(source, R.id.fp, "field 'mFlEcstasy'", FrameLayout.class);
    target.mFlFeelHappy = Utils.findRequiredViewAsType(source, R.id.ft, "field 'mFlFeelHappy'", FrameLayout.class);
    target.mFlOkay = Utils.findRequiredViewAsType(source, R.id.fr, "field 'mFlOkay'", FrameLayout.class);
    target.mFlAccurate = Utils.findRequiredViewAsType(source, R.id.fq, "field 'mFlAccurate'", FrameLayout.class);
    target.mFlSuperBad = Utils.findRequiredViewAsType(source, R.id.fs, "field 'mFlSuperBad'", FrameLayout.class);
    target.mSelect1 = Utils.findRequiredViewAsType(source, R.id.hy, "field 'mSelect1'", ImageView.class);
    target.mSelect2 = Utils.findRequiredViewAsType(source, R.id.hz, "field 'mSelect2'", ImageView.class);
    target.mSelect3 = Utils.findRequiredViewAsType(source, R.id.i0, "field 'mSelect3'", ImageView.class);
    target.mSelect4 = Utils.findRequiredViewAsType(source, R.id.i1, "field 'mSelect4'", ImageView.class);
    target.mSelect5 = Utils.findRequiredViewAsType(source, R.id.i2, "field 'mSelect5'", ImageView.class);
    target.mDetermine = Utils.findRequiredViewAsType(source, R.id.a1f, "field 'mDetermine'", TextView.class);
    target.mLayoutDateTitle = Utils.findRequiredViewAsType(source, R.id.na, "field 'mLayoutDateTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeFeelingDialog target = this.target;
    // A second unbind throws instead of silently nulling fields again, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the dialog drop its view tree after unbind; any later use of
    // these fields on the dialog will see null.
    target.mEcstasy = null;
    target.mFeelHappy = null;
    target.mOkay = null;
    target.mAccurate = null;
    target.mSuperBad = null;
    target.mFlEcstasy = null;
    target.mFlFeelHappy = null;
    target.mFlOkay = null;
    target.mFlAccurate = null;
    target.mFlSuperBad = null;
    target.mSelect1 = null;
    target.mSelect2 = null;
    target.mSelect3 = null;
    target.mSelect4 = null;
    target.mSelect5 = null;
    target.mDetermine = null;
    target.mLayoutDateTitle = null;
  }
}
