/*
 * Wires LoginActivity's views from an inflated layout and routes their clicks to onViewClicked.
 * The constructor looks up each required view by id and stores it in the activity's field. For the
 * four clickable views it also attaches a debouncing listener and keeps the view so unbind can
 * detach it. unbind clears the fields and listeners and may succeed only once.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    public LoginActivity target;

    /**
     * Clickable views are held here only so unbind can remove their listeners.
     */
    public View rlWxLoginView;
    public View ivBackView;
    public View tvUserPrivacyView;
    public View tvSecurityPrivacyView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the given description if the id is absent from the layout,
        // and castView fails the same way if the view has the wrong type.
        View rlWxLogin = Utils.findRequiredView(source, R.id.v1, "field 'rlWxLogin' and method 'onViewClicked'");
        target.rlWxLogin = Utils.castView(rlWxLogin, R.id.v1, "field 'rlWxLogin'", RelativeLayout.class);
        rlWxLoginView = rlWxLogin;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        rlWxLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ivBack = Utils.findRequiredView(source, R.id.j4, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBack, R.id.j4, "field 'ivBack'", ImageView.class);
        ivBackView = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The title has no click handler, so it is looked up and cast in one step and not kept
        // here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
        View tvUserPrivacy = Utils.findRequiredView(source, R.id.a6g, "field 'tvUserPrivacy' and method 'onViewClicked'");
        target.tvUserPrivacy = Utils.castView(tvUserPrivacy, R.id.a6g, "field 'tvUserPrivacy'", TextView.class);
        tvUserPrivacyView = tvUserPrivacy;
        tvUserPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tvSecurityPrivacy = Utils.findRequiredView(source, R.id.a4m, "field 'tvSecurityPrivacy' and method 'onViewClicked'");
        target.tvSecurityPrivacy = Utils.castView(tvSecurityPrivacy, R.id.a4m, "field 'tvSecurityPrivacy'", TextView.class);
        tvSecurityPrivacyView = tvSecurityPrivacy;
        tvSecurityPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields lets it drop its references to the views.
        target.rlWxLogin = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvUserPrivacy = null;
        target.tvSecurityPrivacy = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        rlWxLoginView.setOnClickListener(null);
        rlWxLoginView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvUserPrivacyView.setOnClickListener(null);
        tvUserPrivacyView = null;
        tvSecurityPrivacyView.setOnClickListener(null);
        tvSecurityPrivacyView = null;
    }
}
