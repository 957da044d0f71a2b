/*
 * Binds a UserAgreementPrivacyFragment to its layout. The constructor finds four text views and a
 * check box inside the given root view and stores them in the fragment's fields. Clicks on the
 * four text views all go to the fragment's single onViewClicked(View) handler. unbind() clears
 * those fields and detaches the listeners, and can succeed only once per binding.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class UserAgreementPrivacyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets this to null, and that is how a second unbind() call is
   * detected.
   */
  public UserAgreementPrivacyFragment target;

  /**
   * The clickable views are kept here so unbind() can still detach their listeners after the
   * fragment's own fields are nulled.
   */
  public View viewUserAgreement;

  public View viewPrivacy;

  public View viewDisAgreement;

  public View viewAgreement;

  @UiThread
  public UserAgreementPrivacyFragment_ViewBinding(final UserAgreementPrivacyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method in that error. castView fails in the same way when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.r8, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.r8, "field 'tvUserAgreement'", TextView.class);
    viewUserAgreement = view;
    // All four listeners pass the clicked view to the same handler, so onViewClicked must use that
    // view to tell the four apart. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r7, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.r7, "field 'tvPrivacy'", TextView.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_, "field 'tvDisAgreement' and method 'onViewClicked'");
    target.tvDisAgreement = Utils.castView(view, R.id.e_, "field 'tvDisAgreement'", TextView.class);
    viewDisAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e9, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.e9, "field 'tvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check box is only assigned to a field; it gets no click listener here.
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cd, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementPrivacyFragment target = this.target;
    // A second unbind() fails here, before it could dereference the view fields below that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserAgreement = null;
    target.tvPrivacy = null;
    target.tvDisAgreement = null;
    target.tvAgreement = null;
    target.mCbCheck = null;

    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewDisAgreement.setOnClickListener(null);
    viewDisAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
