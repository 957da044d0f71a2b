/*
 * Lays out a row of reward chest icons, each with an indicator image beneath it, above a progress
 * bar child, and animates the chests that can be claimed. bindData stores the rewards and the
 * fragment and builds one chest and one indicator per reward. onMeasure derives itemSpacing from
 * the width and the reward count, and onLayout uses it to centre item i at itemSpacing * (i + 2).
 * setProgress dims chests whose threshold is not yet met, wires clicks on the ones that are
 * reached but not withdrawn, logs a show event once per threshold and restarts their bounce; a
 * click hands the chest's index to the fragment. setProgress reads chestViews by reward index, so
 * bindData must have built the views for the same list first.
 */
package com.dormelin.go2.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.TurntableGameCfgResponse;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;

import defaultpackage.Analytics;
import defaultpackage.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘抽奖的进度View
 */
public class TurntableProgressView extends ViewGroup implements View.OnClickListener {

    /**
     * Distance between item centres, recomputed by every onMeasure as width / (reward count + 2);
     * for example, 1080 px with 4 rewards gives 180 px.
     */
    public int itemSpacing; //item间隔

    public final int chestSize = DisplayUtil.dpToPx(32.0F);
    public final int indicatorWidth = DisplayUtil.dpToPx(50.0F);
    /**
     * Indicator height is 38% of its width, and indicatorOffset (40% of that height) is how far
     * the indicator overlaps the bottom of the chest in onLayout.
     */
    public final int indicatorHeight = (int) (indicatorWidth * 0.38F);
    public final int indicatorOffset = (int) (indicatorHeight * 0.4F);

    /**
     * setProgress picks image i for reward i, so these three entries serve rewards 0 to 2.
     */
    public final int[] chestDrawables = new int[]{
            R.drawable.o6,
            R.drawable.o7,
            R.drawable.o8
    };

    /**
     * Keyed by the reward's required count, not its index, and kept for the view's lifetime, so
     * repeated setProgress calls log each threshold once.
     */
    public SparseBooleanArray shownChests; // 记录已经上报过展示的档位，避免重复上报。

    public TurntableProgressBar progressBar;
    public List<ImageView> chestViews;
    public List<ImageView> indicatorViews;

    public float dimmedAlpha = 0.5f;
    public int bounceDuration = 800; // ms，每次跳动的时长
    /**
     * Bounce loops keyed by the chest's index tag; cancelAnimators cancels and clears this map and
     * pendingAnimators.
     */
    public SparseArray<ValueAnimator> bounceAnimators;
    public SparseArray<Animator> pendingAnimators;
    public List<TurntableGameCfgResponse.RewardsBean> rewards;
    public TurntableFragment fragment;

    /**
     * Rebuilt by each setProgress: the reached, not-withdrawn chests and their indicators, which
     * startBounceAnimations then animates.
     */
    public List<ImageView> claimableChests;
    public List<ImageView> claimableIndicators;

    public TurntableProgressView(Context context) {
        this(context, null);
    }

    /**
     * Expects setProgress to have reset each chest's translationY to 0 and tagged it with its
     * Integer index; that tag becomes the key that lets cancelAnimators stop the loop later.
     */
    public final void startBounceAnimations() {
        if (claimableChests != null) {
            for (int i = 0; i < claimableChests.size(); i++) {
                ImageView iv = claimableChests.get(i);
                // 使用属性动画实现iv跳动的效果，上下各位移10px，循环跳动
                float startY = iv.getTranslationY();

                // Keyframes go up 10 px, back, down 10 px and back within one bounceDuration, so
                // with the linear interpolator each of the four segments takes 200 ms at 800 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationY",
                        startY, -10.0F, startY, 10.0F, startY);
                animator.setInterpolator(new LinearInterpolator()); // 跳动完一次，开始下一次。动画插值器
                animator.setDuration(bounceDuration);
                animator.setRepeatCount(ValueAnimator.INFINITE);

                // Unboxes the tag, so a chest without an Integer tag would throw here.
                bounceAnimators.put((int) iv.getTag(), animator);

                animator.start();
            }
        }
    }

    public void refreshProgressBar() {
        if (progressBar != null) {
            progressBar.invalidate();
        }
    }

    public List<TurntableGameCfgResponse.RewardsBean> getmRewards() {
        return rewards;
    }

    /**
     * Only chests that setProgress found claimable carry this listener; the tag is the reward
     * index, passed first as the target slot and then as the clicked item.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (fragment != null) {
            int tag = (int) view.getTag();

            fragment.setTargetSlot(tag);

            fragment.onRedBagClicked(tag);
        }
    }

    public TurntableProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Runs from the constructor before any rewards exist, so the bar first gets a null list;
     * bindData later passes the real one.
     */
    public final void initViews(Context context) {
        shownChests = new SparseBooleanArray();

        bounceAnimators = new SparseArray<>();
        pendingAnimators = new SparseArray<>();

        chestViews = new ArrayList<>();
        indicatorViews = new ArrayList<>();

        claimableChests = new ArrayList<>();
        claimableIndicators = new ArrayList<>();

        progressBar = new TurntableProgressBar(context);
        progressBar.setRewards(rewards);
        LayoutParams barLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(progressBar, barLP);
    }

    /**
     * The fragment is kept even when the response or its reward list is null; those cases return
     * before any view is built.
     */
    public void bindData(TurntableGameCfgResponse gameDetailInfo, TurntableFragment fragment) {
        if (fragment == null) {
            return;
        }

        this.fragment = fragment;

        if (gameDetailInfo == null) {
            return;
        }

        if (gameDetailInfo.getRewards() == null) {
            return;
        }

        this.rewards = gameDetailInfo.getRewards();

        progressBar.setRewards(rewards);

        // Rebuilds only when no chests exist or the count changed; for example, 3 chests with 3
        // new rewards returns here, while 3 chests with 4 rewards rebuilds all of them.
        if (!(chestViews.size() == 0 || chestViews.size() != rewards.size())) {
            return; // 已创建控件，直接返回
        }

        // The bounce animators point at the old chest views, so they are stopped before those
        // views are removed.
        cancelAnimators();

        for (ImageView chestView : chestViews) {
            removeView(chestView);
        }
        for (ImageView indicatorView : indicatorViews) {
            removeView(indicatorView);
        }

        chestViews.clear();
        indicatorViews.clear();

        for (int i = 0; i < rewards.size(); i++) {
            ImageView chestView = new ImageView(getContext());
            LayoutParams chestLP = new LayoutParams(chestSize, chestSize);
            chestViews.add(chestView);

            addView(chestView, chestLP);

            ImageView indicatorView = new ImageView(getContext());
            LayoutParams indicatorLP = new LayoutParams(indicatorWidth, indicatorHeight);
            indicatorView.setImageResource(R.drawable.i5);
            indicatorViews.add(indicatorView);
            addView(indicatorView, indicatorLP);
        }

        requestLayout();
        postInvalidate();
    }

    /**
     * Horizontal positions use itemSpacing from the last onMeasure; with spacing 180 and a 96 px
     * chest, chest 0 spans 312 to 408, two spacings in from the left edge.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // These 10 px match the 10 px that onMeasure adds to the height.
        int paddingTop = 10; // px
        for (int i = 0; i < indicatorViews.size(); i++) {
            ImageView iv = indicatorViews.get(i);

            int itemLeftPos = itemSpacing * (i + 2) - (indicatorWidth / 2);
            int itemTopPos = chestSize - indicatorOffset + paddingTop;
            int itemRightPos = itemSpacing * (i + 2) + (indicatorWidth / 2);
            int itemBottomPos = chestSize - indicatorOffset + indicatorHeight + paddingTop;

            iv.layout(itemLeftPos, itemTopPos, itemRightPos, itemBottomPos);
        }

        for (int i = 0; i < chestViews.size(); i++) {
            ImageView iv = chestViews.get(i);

            int itemLeftPos = itemSpacing * (i + 2) - (chestSize / 2);
            int itemTopPos = paddingTop;
            int itemRightPos = itemSpacing * (i + 2) + (chestSize / 2);
            int itemBottomPos = paddingTop + chestSize;

            iv.layout(itemLeftPos, itemTopPos, itemRightPos, itemBottomPos);
        }

        // The bar sits directly under the indicators and is as wide as its own measured width.
        progressBar.layout(0, chestSize - indicatorOffset + indicatorHeight + paddingTop, progressBar.getMeasuredWidth(),
                chestSize - indicatorOffset + indicatorHeight + paddingTop + progressBar.getMeasuredHeight());
    }

    /**
     * Takes the width straight from the spec size, whatever the mode; height is chest plus
     * indicator minus their overlap, plus the bar and the 10 px top padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int horizontalReferenceSize = MeasureSpec.getSize(widthMeasureSpec); // 获得约束的那边的宽度

        // Without rewards the width is divided into 5 slots.
        itemSpacing = horizontalReferenceSize / (rewards == null ? 5 : rewards.size() + 2);

        measureChild(progressBar, widthMeasureSpec, heightMeasureSpec);

        for (ImageView chestView : chestViews) {
            measureChild(chestView, widthMeasureSpec, heightMeasureSpec);
        }

        for (ImageView indicatorView : indicatorViews) {
            measureChild(indicatorView, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(horizontalReferenceSize, chestSize -
                indicatorOffset + indicatorHeight +
                progressBar.getMeasuredHeight() + 10);
    }

    public void setAmount(int amount) {
        if (progressBar != null) {
            progressBar.setAmount(amount);
            progressBar.invalidate();
        }
    }

    /**
     * Cancelled animators stop wherever they are, so each chest's translation and each indicator's
     * scale are reset before the chest states are worked out again.
     */
    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);

        cancelAnimators();

        claimableChests.clear();
        claimableIndicators.clear();

        for (int i = 0; i < rewards.size(); i++) {
            int needStep = rewards.get(i).getCount();
            boolean isWithdraw = rewards.get(i).isWithDraw();
            ImageView chestView = chestViews.get(i);
            ImageView indicatorView = indicatorViews.get(i);
            chestView.setTranslationY(0f);
            indicatorView.setScaleX(1f);
            indicatorView.setScaleY(1f);

            chestView.setImageResource(chestDrawables[i]);
            chestView.setTag(i); // 存下对应的index，在click的时候需要

            // A reward counts as reached when progress >= its count; for example, count 30 is
            // reached at progress 30 but not at 29. A withdrawn reward loses its click listener
            // and keeps its previous alpha.
            if (progress >= needStep) {
                if (!isWithdraw) {
                    chestView.setAlpha(1f);

                    chestView.setOnClickListener(this);

                    claimableChests.add(chestView);
                    claimableIndicators.add(indicatorView);

                    if (!shownChests.get(needStep)) {
                        shownChests.put(needStep, true);

                        Analytics.onEvent("playChestShow", "playMode", "wheel", "playStage", String.valueOf(needStep));
                    }
                } else {
                    // 已经领取了
                    chestView.setOnClickListener(null);
                }
            } else {
                // Unreached chests are drawn at half opacity and do not react to clicks.
                chestView.setAlpha(dimmedAlpha);
                chestView.setOnClickListener(null);
            }
        }

        startBounceAnimations();
    }

    public void cancelAnimators() {
        if (bounceAnimators != null) {
            for (int i = 0; i < bounceAnimators.size(); i++) {

                ValueAnimator animator = bounceAnimators.valueAt(i);
                if (animator != null) {
                    animator.cancel();
                }
            }
            bounceAnimators.clear();
        }

        if (pendingAnimators != null) {
            for (int i = 0; i < pendingAnimators.size(); i++) {

                Animator animator = pendingAnimators.valueAt(i);
                if (animator != null) {
                    animator.cancel();
                }
            }
            pendingAnimators.clear();
        }
    }

    /**
     * Replaces only the list; it neither updates the progress bar nor rebuilds the chests, both of
     * which bindData does.
     */
    public void setmRewards(List<TurntableGameCfgResponse.RewardsBean> mRewards) {
        this.rewards = mRewards;
    }
}
