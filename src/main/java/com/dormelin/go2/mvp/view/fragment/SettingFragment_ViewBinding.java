/*
 * Attaches the sendMail click handler to the R.id.fa view of the settings layout and detaches it
 * on unbind. The lookup throws if that view is absent, and a second unbind throws because target
 * is already null.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class SettingFragment_ViewBinding implements Unbinder {
	public SettingFragment target;

	public View viewSendMail;

	@UiThread
	public SettingFragment_ViewBinding(final SettingFragment fragment, View source) {
		this.target = fragment;

		View view;
		view = Utils.findRequiredView(source, R.id.fa, "method 'sendMail'");
		viewSendMail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.sendMail();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Removing the listener drops its reference to the fragment.
		viewSendMail.setOnClickListener(null);
		viewSendMail = null;
	}
}
