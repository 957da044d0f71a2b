/*
 * Binds the shake red-packet fragment's open image and ad container, and routes clicks on the
 * image to onViewClicked with the clicked view. unbind clears both fields and the listener, and
 * may run only once.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class ShakeRedBagFragment_ViewBinding implements Unbinder {
	public ShakeRedBagFragment target;

	public View viewOpen;

	@UiThread
	public ShakeRedBagFragment_ViewBinding(final ShakeRedBagFragment fragment, View source) {
		this.target = fragment;

		View view;
		// The open image is looked up once for both its field and its click handler, and kept in
		// viewOpen so unbind can detach the listener.
		view = Utils.findRequiredView(source, R.id.l7, "field 'iv_open' and method 'onViewClicked'");
		fragment.iv_open = Utils.castView(view, R.id.l7, "field 'iv_open'", ImageView.class);
		viewOpen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onViewClicked(v);
			}
		});
		// The ad container gets only a field, which the fragment returns from getAdContainer.
		fragment.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShakeRedBagFragment fragment = target;
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		fragment.iv_open = null;
		fragment.mFlAdContainer = null;

		viewOpen.setOnClickListener(null);
		viewOpen = null;
	}
}
