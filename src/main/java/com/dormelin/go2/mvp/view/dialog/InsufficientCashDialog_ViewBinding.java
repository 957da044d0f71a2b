/*
 * Wires InsufficientCashDialog's one TextView field to the view with that id inside the given
 * root, and unbind later clears the field together with the reference to the dialog.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class InsufficientCashDialog_ViewBinding implements Unbinder {
	public InsufficientCashDialog target;

	@UiThread
	public InsufficientCashDialog_ViewBinding(InsufficientCashDialog target, View source) {
		this.target = target;

		target.mTextView = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'mTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		InsufficientCashDialog target = this.target;
		// A second unbind fails here, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTextView = null;
	}
}
