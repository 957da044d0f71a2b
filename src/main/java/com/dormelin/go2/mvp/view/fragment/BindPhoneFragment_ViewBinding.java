/*
 * Looks up the phone-binding page's views in the given root view and stores each in the fragment's
 * fields. Clicks on three of the views go through one debounced listener to the fragment's
 * onViewClicked, which tells them apart by the view passed in. unbind reverses this by clearing
 * the fragment's fields and the three listeners, and it may run only once.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

/**
 * Binds the phone-binding page's views into BindPhoneFragment's fields; clicks on back, bind and
 * send-code go to onViewClicked.
 */
public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this.
   */
  public BindPhoneFragment target;

  public View viewBack;

  public View viewBind;

  public View viewSend;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    // One shared listener serves all three clickable views, and the fragment gets the clicked view
    // so it can tell which one it was; the debouncing drops clicks that come in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // Throws when the id is missing from the layout, and the quoted text names the field and
    // method in the error message.
    viewBack = Utils.findRequiredView(source, R.id.j4, "field 'ivBack' and method 'onViewClicked'");
    // Fails if the view found is not an ImageView.
    target.ivBack = Utils.castView(viewBack, R.id.j4, "field 'ivBack'", ImageView.class);
    viewBack.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.f4, "field 'etPhone'", EditText.class);
    target.bottomNameLine = Utils.findRequiredView(source, R.id.bv, "field 'bottomNameLine'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.f3, "field 'etCode'", EditText.class);
    viewSend = Utils.findRequiredView(source, R.id.a4n, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(viewSend, R.id.a4n, "field 'tvSend'", TextView.class);
    viewSend.setOnClickListener(click);
    target.bottomCodeLine = Utils.findRequiredView(source, R.id.bt, "field 'bottomCodeLine'");
    viewBind = Utils.findRequiredView(source, R.id.zr, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(viewBind, R.id.zr, "field 'tvBind'", TextView.class);
    viewBind.setOnClickListener(click);
    target.rlSendCode = Utils.findRequiredViewAsType(source, R.id.u7, "field 'rlSendCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.bottomNameLine = null;
    target.etCode = null;
    target.tvSend = null;
    target.bottomCodeLine = null;
    target.tvBind = null;
    target.rlSendCode = null;

    // Removing the listeners stops the views from calling into the fragment after it is released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
