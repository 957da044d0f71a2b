/*
 * Binds the scrap-card list fragment's views and click handlers from its layout, and later undoes
 * that binding. The constructor looks up each required view under source and assigns it to the
 * fragment's field. For three of those views it also installs a debounced click listener that
 * calls a fragment method, and keeps the view in a field here. unbind may run once: it nulls the
 * fragment's view fields and detaches the listeners, and a second call throws.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class ScrapCardListFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; a null value marks the binding as already
	 * released.
	 */
	public ScrapCardListFragment target;

	/**
	 * Kept only so unbind can remove the click listeners attached to these views.
	 */
	public View viewNewGuideLayout;
	public View viewNewGuide;
	public View viewBack;

	@UiThread
	public ScrapCardListFragment_ViewBinding(final ScrapCardListFragment fragment, View source) {
		this.target = fragment;

		View view;
		// Each findRequired call throws when the id is absent from source, so a layout missing any
		// of these views fails here instead of leaving a null field.
		fragment.rlContainer = Utils.findRequiredViewAsType(source, R.id.ti, "field 'rlContainer'", RelativeLayout.class);
		fragment.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.a0k, "field 'mTvTotalCoin'", TextView.class);
		fragment.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.a0j, "field 'mTvTotalMoney'", TextView.class);
		fragment.mTvCardNumLeft = Utils.findRequiredViewAsType(source, R.id.a04, "field 'mTvCardNumLeft'", TextView.class);
		fragment.mTvCardTimeLeft = Utils.findRequiredViewAsType(source, R.id.a05, "field 'mTvCardTimeLeft'", TextView.class);
		fragment.mTvCardTimeLeftNoCard = Utils.findRequiredViewAsType(source, R.id.a5r, "field 'mTvCardTimeLeftNoCard'", TextView.class);
		fragment.mNoCardLayout = Utils.findRequiredView(source, R.id.od, "field 'mNoCardLayout'");
		fragment.mLoadingLayout = Utils.findRequiredView(source, R.id.r0, "field 'mLoadingLayout'");
		fragment.mRvCardList = Utils.findRequiredViewAsType(source, R.id.v9, "field 'mRvCardList'", RecyclerView.class);
		fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.xa, "field 'mScrollView'", ScrollView.class);
		// One lookup serves both the field and the click handler; castView checks the view's type
		// before it is assigned.
		view = Utils.findRequiredView(source, R.id.tc, "field 'mNewGuideLayout' and method 'onNewGuideLayoutClick'");
		fragment.mNewGuideLayout = Utils.castView(view, R.id.tc, "field 'mNewGuideLayout'", RelativeLayout.class);
		viewNewGuideLayout = view;
		// The debouncing listener drops clicks that arrive before the main thread has finished
		// with the current one, so a quick double tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onNewGuideLayoutClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.l0, "field 'mIvNewGuide' and method 'onNewGuideItemClick'");
		fragment.mIvNewGuide = Utils.castView(view, R.id.l0, "field 'mIvNewGuide'", ImageView.class);
		viewNewGuide = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onNewGuideItemClick();
			}
		});
		fragment.ivGuide = Utils.findRequiredViewAsType(source, R.id.ka, "field 'ivGuide'", ImageView.class);
		fragment.ivFlyCoin = Utils.findRequiredViewAsType(source, R.id.k5, "field 'ivFlyCoin'", ImageView.class);
		fragment.ivMyCoin = Utils.findRequiredViewAsType(source, R.id.jp, "field 'ivMyCoin'", ImageView.class);
		// The back view has no fragment field; it is looked up only to attach the onBackClick
		// handler.
		view = Utils.findRequiredView(source, R.id.jn, "method 'onBackClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onBackClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ScrapCardListFragment fragment = target;
		// Taking target into a local and nulling it first makes a repeated unbind fail at once
		// instead of clearing the fields twice.
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		fragment.rlContainer = null;
		fragment.mTvTotalCoin = null;
		fragment.mTvTotalMoney = null;
		fragment.mTvCardNumLeft = null;
		fragment.mTvCardTimeLeft = null;
		fragment.mTvCardTimeLeftNoCard = null;
		fragment.mNoCardLayout = null;
		fragment.mLoadingLayout = null;
		fragment.mRvCardList = null;
		fragment.mScrollView = null;
		fragment.mNewGuideLayout = null;
		fragment.mIvNewGuide = null;
		fragment.ivGuide = null;
		fragment.ivFlyCoin = null;
		fragment.ivMyCoin = null;

		// Each anonymous listener holds the fragment, so removing them stops these views from
		// keeping it reachable.
		viewNewGuideLayout.setOnClickListener(null);
		viewNewGuideLayout = null;
		viewNewGuide.setOnClickListener(null);
		viewNewGuide = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
