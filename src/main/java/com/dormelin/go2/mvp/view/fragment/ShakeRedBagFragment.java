/*
 * Shows the shake red-packet popup on top of BaseRedBagFragment, supplying its layout, ad
 * container, names, red-bag type and flags. initView records the popup event and starts the
 * animation on iv_open. initData asks redBagModel to load an ad, and a tap on iv_open closes the
 * popup. The generated binding assigns both view fields.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelin.go.R;

import defaultpackage.AppLogger;
import defaultpackage.Analytics;

public class ShakeRedBagFragment extends BaseRedBagFragment {
		
		@BindView(R.id.fh)
		public FrameLayout mFlAdContainer;
		
		@BindView(R.id.l7)
		public ImageView iv_open;

		/**
		 * The returned fragment carries an empty argument bundle.
		 */
		public static ShakeRedBagFragment newInstance(String from, boolean autoClose) {
				Bundle args = new Bundle();

				ShakeRedBagFragment fragment = new ShakeRedBagFragment();
				fragment.setArguments(args);
				return fragment;
		}

		@Override
		public void initView(View view) {
				super.initView(view);
				Analytics.trackEvent("ShakeRedPacketPopup");
				playRedBagAnimation(iv_open);
		}

		@Override
		public void initData() {
				super.initData();
				redBagModel.loadAd(getActivity(),1,false,true,null);
		}

		@Override
		public ViewGroup getAdContainer() {
				return mFlAdContainer;
		}

		@Override
		public int getLayoutId() {
				return R.layout.a6;
		}

		/**
		 * Both timer callbacks are empty, so this popup reacts to neither ticks nor timeout.
		 */
		@Override
		public void onTimeout() {
				
		}

		@Override
		public void onCountdownTick(long millisUntilFinished) {
				
		}

		@Override
		public void initListener(View view) {
				
		}

		@Override
		public String getPopupName() {
				return "ShakeRedPacketResultPopup";
		}

		/**
		 * These flag overrides return false; the base class decides how they are used.
		 */
		@Override
		public boolean shouldAutoSubmit() {
				return false;
		}

		@Override
		public String getSourceName() {
				return "shakeredenvelope";
		}

		@Override
		public boolean isAutoSwitchDisabled() {
				return false;
		}

		@Override
		public long getRedBagType() {
				return 128;
		}

		@Override
		public void onStateChanged(int state) {
				super.onStateChanged(state);
				AppLogger.log("ShakeRedBagFragment", "onAdFail" );
		}

		@OnClick({R.id.l7})
		public void onViewClicked(View view) {
				if (view.getId() == R.id.l7) {
						close();
				}
		}
}
