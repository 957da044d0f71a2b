/*
 * Ends the "+N coins" banner and launches the flying coins. MinePageFragment.showFlyCoin queues
 * this task 600 ms after it shows the banner. The task hides rlFlyCoin and clears the fragment's
 * flying flag so a later showFlyCoin can run again. It then plays an animation on the hidden
 * banner and queues one CoinShowTask per coin.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;

public class FlyCoinEndTask implements Runnable {
    public final MinePageFragment fragment;
    public final int coinCount;

    public FlyCoinEndTask(MinePageFragment fragment, int coinCount) {
        this.fragment = fragment;
        this.coinCount = coinCount;
    }

    @Override
    public void run() {
        RelativeLayout rlFlyCoin = fragment.rlFlyCoin;
        rlFlyCoin.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlFlyCoin, View.GONE);
        MinePageFragment.setFlyingCoin(fragment,false);
        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.r);
        fragment.rlFlyCoin.startAnimation(animation);
        for (int i = 1; i <= coinCount; i++) {
            // Coins start 200 ms apart. With coinCount 2, coin 1 starts at 0 ms and coin 2 at 200
            // ms; because i starts at 1, the last coin's index equals coinCount.
            ThreadPool.runUITask(new CoinShowTask(this, i), 200 * (i - 1));
        }
    }
}
