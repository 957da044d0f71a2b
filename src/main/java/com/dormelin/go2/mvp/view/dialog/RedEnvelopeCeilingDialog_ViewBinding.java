/*
 * Binds RedEnvelopeCeilingDialog's close icon, come-again button and countdown text to the views
 * with those ids in the given root, and clears them on unbind.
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

public class RedEnvelopeCeilingDialog_ViewBinding implements Unbinder {
	public RedEnvelopeCeilingDialog target;

	@UiThread
	public RedEnvelopeCeilingDialog_ViewBinding(RedEnvelopeCeilingDialog target, View source) {
		this.target = target;

		target.mCloseDialog = Utils.findRequiredViewAsType(source, R.id.id, "field 'mCloseDialog'", ImageView.class);
		target.mComeAgainTomorrow = Utils.findRequiredViewAsType(source, R.id.a6d, "field 'mComeAgainTomorrow'", TextView.class);
		target.mCountdown = Utils.findRequiredViewAsType(source, R.id.a0z, "field 'mCountdown'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RedEnvelopeCeilingDialog target = this.target;
		// A second unbind throws here; clearing mCountdown below is what lets the dialog's timer
		// tick see a null view and return early.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCloseDialog = null;
		target.mComeAgainTomorrow = null;
		target.mCountdown = null;
	}
}
