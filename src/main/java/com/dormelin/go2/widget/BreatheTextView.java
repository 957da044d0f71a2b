/*
 * Text view that pulses by scaling to 90% and back on both axes together over 3000 ms. The
 * animators and the set are built on the first startBreathing call and reused. Each later start
 * cancels the running set before starting it again, and stopBreathing only cancels it.
 */
package com.dormelin.go2.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class BreatheTextView extends AppCompatTextView {

	public ObjectAnimator scaleXAnimator;
	public ObjectAnimator scaleYAnimator;
	public List<Animator> animators;
	public AnimatorSet animatorSet;

	public BreatheTextView(Context context) {
		super(context);
	}

	public BreatheTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BreatheTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void startBreathing() {
		if( scaleXAnimator == null) {
			// Scale runs 1 → 0.9 → 1 in one 3000 ms pass with no repeat set, so each start plays a
			// single breath.
			scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.90f, 1f);
			scaleXAnimator.setDuration(3000);
		}
		if( scaleYAnimator == null) {
			scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.90f, 1f);
			scaleYAnimator.setDuration(3000);
		}
		if( animators == null) {
			animators = new ArrayList<>();
			animators.add(scaleXAnimator);
			animators.add(scaleYAnimator);
		}

		if( animatorSet == null) {
			animatorSet = new AnimatorSet();
			animatorSet.playTogether(animators);
		} else {
			animatorSet.cancel();
		}

		animatorSet.start();
	}

	public void stopBreathing() {
		if( animatorSet != null) {
			animatorSet.cancel();
		}
	}

}
