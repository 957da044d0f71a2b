/*
 * Activity that hosts a red bag screen chosen by an integer type passed in the launch extras.
 * createFragment builds OtherRedBagFragment for that type, and getRedBagAmount maps it to a fixed
 * amount. Closing the bag posts a RedBagEvent and finishes, and a RedBagFinishEvent finishes it
 * too unless the event asks to keep showing.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.activity.BaseRedBagActivity;
import com.dormelin.go2.mvp.view.fragment.OtherRedBagFragment;

import defaultpackage.EventBus;
import defaultpackage.RedBagEvent;
import defaultpackage.RedBagFinishEvent;
import defaultpackage.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RedBagDialog extends BaseRedBagActivity {

	public int redBagType;

	public static void startActivity(Context context, int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		BaseRedBagActivity.launchActivityWithExtras(context, RedBagDialog.class, args);
	}

	@Override
	public boolean isExitAllowed() {
		return false;
	}

	@Override
	public boolean isInlineResult() {
		return false;
	}

	@Override
	public void onResultReady(long amount, String currencyName, String exchangeText) {
	}

	@Override
	public BaseMvpFragment createFragment() {
		int type = getIntent().getIntExtra("type", 0);
		return OtherRedBagFragment.newInstance(type);
	}

	@Override
	public void onRedBagClosed(int cashGot) {
		// redBagType was read in onCreate from the same extra, so the event carries the type the
		// fragment was built with; a missing extra reads as 0.
		EventBus.getDefault().post(new RedBagEvent(false, redBagType));
		finish();
	}

	@Override
	public void showFallback() {
	}

	@Override
	public long getRedBagAmount() {
		return getAmountByType(getIntent() != null ? getIntent().getIntExtra("type", 0) : 0);
	}

	/**
	 * Type 1 gives 16, types 2 to 4 give 32, type 5 gives 64, types 6 and 7 give 4096, and
	 * anything else, such as 0, gives 0.
	 */
	public final long getAmountByType(int redBagType) {
		long amount = 0;

		if (redBagType == 1) {
			amount = 16;
		} else if (redBagType == 2 || redBagType == 3 || redBagType == 4) {
			amount = 32;
		} else if (redBagType == 5) {
			amount = 64;
		} else if (redBagType == 6 || redBagType == 7) {
			amount = 4096;
		}
		return amount;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		redBagType = getIntent().getIntExtra("type", 0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFinishEvent(RedBagFinishEvent event) {

		// Runs on the main thread, so finish is called there.
		if (!event.isKeepShowing()) {
			finish();
		}
	}
}
