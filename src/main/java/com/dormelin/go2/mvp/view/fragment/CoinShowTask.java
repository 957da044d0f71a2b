/*
 * Runnable that FlyCoinEndTask queues once per coin in a fly-coin burst. When it runs it starts
 * that coin's flight, and it flags the coin as the last one when index equals the parent's
 * coinCount.
 */
package com.dormelin.go2.mvp.view.fragment;

public class CoinShowTask implements Runnable {
    public final FlyCoinEndTask parent;
    public final int index;

    public CoinShowTask(FlyCoinEndTask parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == parent.coinCount) MinePageFragment.startFlyCoin(parent.fragment, true, index);
        else MinePageFragment.startFlyCoin(parent.fragment, false, index);
    }
}
