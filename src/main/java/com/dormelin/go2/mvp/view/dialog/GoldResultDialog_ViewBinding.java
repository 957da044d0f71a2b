/*
 * Binds the gold result dialog's three views and wires the close and collect views to its
 * onViewClicked. It keeps those two views in fields so that unbind can detach their listeners
 * along with nulling the dialog's fields.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class GoldResultDialog_ViewBinding implements Unbinder {
  public GoldResultDialog target;

  /**
   * Kept only so unbind can remove the click listeners; the dialog's own fields are nulled
   * separately.
   */
  public View closeDialogView;
  public View collectCoinsView;

  @UiThread
  public GoldResultDialog_ViewBinding(final GoldResultDialog target, View source) {
    this.target = target;

    View view;
    // The view is found first and then cast, so it can be given a click listener. Both steps throw
    // if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.hh, "field 'mCloseDialog' and method 'onViewClicked'");
    target.mCloseDialog = Utils.castView(view, R.id.hh, "field 'mCloseDialog'", ImageView.class);
    closeDialogView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so one tap
    // produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hj, "field 'mCollectGoldCoins' and method 'onViewClicked'");
    target.mCollectGoldCoins = Utils.castView(view, R.id.hj, "field 'mCollectGoldCoins'", ImageView.class);
    collectCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNumberOfGoldCoinsAmount = Utils.findRequiredViewAsType(source, R.id.a39, "field 'mNumberOfGoldCoinsAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldResultDialog target = this.target;
    // A second unbind throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseDialog = null;
    target.mCollectGoldCoins = null;
    target.mNumberOfGoldCoinsAmount = null;

    // Removing the listeners breaks the link from the views back to the dialog held by the
    // anonymous classes.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    collectCoinsView.setOnClickListener(null);
    collectCoinsView = null;
  }
}
