/*
 * Connects each bound field of RecordMoodDialog to its view inside the given root, using the same
 * ids the field annotations list, and clears them all on unbind.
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

public class RecordMoodDialog_ViewBinding implements Unbinder {
	public RecordMoodDialog target;

	@UiThread
	public RecordMoodDialog_ViewBinding(RecordMoodDialog target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the field when the id is absent from the
		// layout or the view has another type, so a layout change shows up at bind time rather
		// than as a later null.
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
		// target is copied and cleared before the fields, so a repeated unbind hits the check and
		// throws instead of running twice.
		RecordMoodDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the dialog's hold on the views once they are unbound.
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
