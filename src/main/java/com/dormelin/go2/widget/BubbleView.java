/*
 * Frame layout that bobs the views listed in bubbleViews up and down around each one's own
 * baseline. A handler loop moves every such view by its speed every 12 ms, turning it back at 10
 * pixels either side of the baseline. The loop runs until release sets the released flag, which
 * happens when the view is detached from the window. Release also cancels the countdown timer, the
 * frame animation and any undisposed disposables.
 */
package com.dormelin.go2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dormelin.go.R;

import defaultpackage.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BubbleView extends FrameLayout {

	@SuppressLint("HandlerLeak")
	public Handler handler;
	public CountDownTimer countDownTimer;
	public long countDownMillis;
	public AnimationDrawable frameAnimation;
	public boolean released;

	/**
	 * Per-tick pixel steps; setSpd picks one at random each time a view turns at baseline minus
	 * 10.
	 */
	public List<Float> speedFactors = Arrays.asList(
			0.60f,
			0.30f,
			0.40f
	);

	static {
		Arrays.asList(0.1f, 0.85f, 94f);
		Arrays.asList(0.01f, 0.06f, 0.11f, 0.17f, 0.23f, 0.29f, 0.35f, 0.41f, 0.47f, 0.53f, 0.59f, 0.65f,
				0.71f, 0.77f, 0.83f);
	}

	public List<View> bubbleViews;
	public Random random;

	public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		random = new Random();
		bubbleViews = new ArrayList<>();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Once released, the message is dropped without reposting, which ends the loop.
				if( released) {
					return ;
				}
				moveBubbles();
				handler.sendEmptyMessageDelayed(1, 12);
			}
		};

		LayoutInflater mInflater = LayoutInflater.from(getContext());
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		double minDis = Math.sqrt(w * w + h * h);
		Point point = new Point((int)getX(), h);
	}

	public final void moveBubbles() {
		for (int i = 0; i < bubbleViews.size(); i++) {
			View view = bubbleViews.get(i);
			//region 位移动画
			if (view.getTag(R.string.fo) == null
					|| view.getTag(R.string.el) == null
					|| view.getTag(R.string.cw) == null) {
				continue;
			}
			float speed = (float) view.getTag(R.string.fo);

			float offset = (float) view.getTag(R.string.el);
			boolean scroll = (Boolean) view.getTag(R.string.cw);
			float destinationY = 0;
			if (!scroll) {
				destinationY = view.getY() + speed;
			} else {
				destinationY = view.getY() - speed;
			}
			float diff = destinationY - offset;
			// Example: baseline 100, speed 0.6, moving down from 109.8 gives 110.4 and a diff of
			// 10.4, so it is clamped to 110 and turned upward; each view travels between 90 and
			// 110.
			if ((diff) > 10) {
				destinationY = offset + 10;
				view.setTag(R.string.cw, true); //上浮
			} else if ((diff) < -10) {
				destinationY = offset - 10;
				setSpd(view);
				view.setTag(R.string.cw, false); //下落
			}
			view.setY(destinationY);
			//endregion
		}
	}

	private void setSpd(View view) {
		int position = random.nextInt(speedFactors.size());
		view.setTag(R.string.fo, speedFactors.get(position));
	}

	public final void release() {
		// Set first so any message still queued returns without reposting.
		released = true;
		handler.removeCallbacksAndMessages(this);
		if( disposables != null) {
			for(Disposable disposable : disposables) {
				// Only entries not yet disposed are disposed, and a null list is skipped.
				if( !disposable.isDisposed()) {
					disposable.dispose();
				}
			}
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (frameAnimation != null) {
			frameAnimation.stop();
		}
	}

	public long getCounDownMillis() {
		return countDownMillis;
	}

	public int getViewNumber() {
		return bubbleViews.size();
	}

	public List<Disposable> disposables;
}
