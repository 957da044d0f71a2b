/*
 * Base for coin reward dialogs that pair a coin count, icon and background with an ad area,
 * leaving the extra content view, icon, background and refreshContent to subclasses. initData
 * resets a per-scene show counter in preferences once per day and copies displayMode, style and
 * variant from the config item. initViews finds the views and adds the subclass view, and
 * onBindView fills them and posts refreshContent for later. onAdLoaded picks which
 * LinePathAnimLayout carries the border animation, both it and onShown call applyDisplayMode, and
 * onHide cancels the count and pulse animators and stops both animations.
 */
package defaultpackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facecm.xy.bean.CoinResultAdBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.ad.scene.inapp.base.IDialogAdBean;
import com.ui.AdContainerView;
import com.ui.BackgroundAlphaView;
import com.ui.LinePathAnimLayout;
import com.dormelin.go.R;

/**
 * coin类dialog的基类，用于多个dialog的复用
 */
public abstract class CoinRewardDialog extends AdDialogBase<AdConfig.AdConfigItem, AdConfig> {

    // 动画显示区域
    public LinePathAnimLayout linePathView;
    // 当前播放边框动画的区域
    public LinePathAnimLayout linePathLayout;
    // 背景动画区域
    public BackgroundAlphaView alphaView;

    public View closeButton;
    public FrameLayout contentContainer;
    public TextView countView;
    // 红包icon
    public ImageView iconView;
    /**
     * Coin amount shown in countView; the constructor sets it from the bean, and setAdBean sets it
     * again when the new bean is a CoinResultAdBean.
     */
    public int rewardCount;
    /**
     * Kept so animateValue and onHide can cancel a running count animation before it is replaced
     * or the dialog hides.
     */
    public ValueAnimator countAnimator;
    /**
     * Built on the first startPulse call and reused afterwards; its end listener restarts it while
     * the session is showing.
     */
    public AnimatorSet pulseAnimator;
    /**
     * View last passed to startPulse; onHide puts its scale back to 1 so a cancelled pulse does
     * not leave it enlarged.
     */
    public View scaleTarget;

    // 11：边框动画；12：背景动画
    public int displayMode = 11;
    /**
     * Style 2 switches the ad layout, the ad margins and the divider height, and without an ad it
     * also changes where the border animation runs; other values use the defaults.
     */
    public int style = 1;
    /**
     * Only variant 3 shows the close button, and onBindView sets it to 3 for OneTimeDialog.
     */
    public int variant = 1;

    public View topDivider;
    public View bottomDivider;
    public View backgroundView;

    /**
     * Both keys end with the scene key, so each scene has its own daily show count and reset
     * timestamp.
     */
    public String showCountKey;
    public String showTimeKey;

    public CoinRewardDialog(CoinResultAdBean adBean, AdSession adSession) {
        super(adBean, adSession);
        rewardCount = adBean.getCoinCount();
    }

    /**
     * 布局完成后刷新内容
     */
    public void onLayoutReady() {
        refreshContent();
    }

    @Override
    public void initData() {
        super.initData();
        showCountKey = "dialog_show_count_reward" + getSceneKey();
        showTimeKey = "dialog_show_count_reward_time" + getSceneKey();
        // 每天重置展示次数
        if (!DateUtils.isToday(PrefsManager.getInstance().getLong(showTimeKey, 0L))) {
            PrefsManager.getInstance().putInt(showCountKey, 0);
            PrefsManager.getInstance().putLong(showTimeKey, System.currentTimeMillis());
        }
        adBean.setSpShowCountReward(showCountKey);
        // Without a config item the field defaults stay: mode 11, style 1, variant 1.
        if (configItem != null) {
            displayMode = configItem.getDisplayMode();
            style = configItem.getStyle();
            variant = configItem.getVariant();
        }
    }

    /**
     * Subclass view that initViews adds inside contentContainer; returning null adds nothing.
     */
    public abstract View createExtraView();

    @Override
    public void initViews(ViewGroup rootView) {
        super.initViews(rootView);

        countView = (TextView) rootView.findViewById(R.id.z9);
        alphaView = (BackgroundAlphaView) rootView.findViewById(R.id.a7v);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fn);
        topDivider = rootView.findViewById(R.id.ay);
        bottomDivider = rootView.findViewById(R.id.ax);
        closeButton = rootView.findViewById(R.id.k2);

        // 动画显示区域
        linePathView = (LinePathAnimLayout) rootView.findViewById(R.id.ak);
        iconView = (ImageView) rootView.findViewById(R.id.j5);
        backgroundView = rootView.findViewById(R.id.o3);

        // Close clicks go to this dialog's onClick, which dismisses the session for that same id.
        closeButton.setOnClickListener(this);

        final View extraView = createExtraView();
        if (extraView != null) {
            contentContainer.addView(extraView);
        }
    }

    @Override
    public void setAdBean(IDialogAdBean adBean) {
        super.setAdBean(adBean);
        // Other bean types leave rewardCount unchanged.
        if (adBean instanceof CoinResultAdBean) {
            rewardCount = ((CoinResultAdBean) adBean).getCoinCount();
        }
    }

    @Override
    public String getShowCountKey() {
        return showCountKey;
    }

    /**
     * Adds one to this scene's count; initData zeroes it again when the stored timestamp is not
     * today.
     */
    public void incrementShowCount() {
        final int count = PrefsManager.getInstance().getInt(showCountKey, 0);
        PrefsManager.getInstance().putInt(showCountKey, count + 1);
    }


    @Override
    public long getDelayMillis() {
        return 0;
    }

    @Override
    public void onHide() {
        super.onHide();
        // The null checks cover animators that were never created and layouts never assigned, such
        // as linePathLayout before any ad has loaded.
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (scaleTarget != null) {
            scaleTarget.setScaleX(1);
            scaleTarget.setScaleY(1);
        }

        if (alphaView != null) {
            alphaView.stopAnim();
        }
        if (linePathLayout != null) {
            linePathLayout.stopAnim();
        }
    }

    @Override
    public void onAdLoaded(Object adItem, final AdContainerView dialogBase) {
        super.onAdLoaded(adItem, dialogBase);

        if (dialogBase != null) {
            // The container gets the drawable background only when it reports an ad, and is
            // transparent otherwise.
            boolean isActivityAd = dialogBase.hasAd();
            // 判断是否有广告
            if (isActivityAd) {
                // 需要广告的布局
                dialogBase.setBackgroundResource(R.drawable.ca);
            } else {
                dialogBase.setBackgroundColor(Color.TRANSPARENT);
            }

            // 初始化边框动画
            ViewGroup currentLayout = null;
            // Style 2 with no ad borrows a layout from inside the ad container and strips
            // linePathView's padding and corners; style 2 with an ad, and every other style,
            // animate linePathView with 4dp padding and a 12dp radius.
            if (style == 2) {
                if (isActivityAd) {
                    // 第二套视图结构
                    currentLayout = linePathView;

                    int padding = ScreenUtil.dp2px(4);
                    linePathView.setContentPadding(padding, padding, padding, padding);
                    linePathView.setRadius(ScreenUtil.dp2px(12));
                } else {
                    currentLayout = dialogBase.findViewById(R.id.ni);
                    linePathView.setContentPadding(0, 0, 0, 0);
                    linePathView.setRadius(0);
                }
            } else {
                currentLayout = linePathView;
                int padding = ScreenUtil.dp2px(4);
                linePathView.setContentPadding(padding, padding, padding, padding);
                linePathView.setRadius(ScreenUtil.dp2px(12));
            }
            // If that lookup finds no LinePathAnimLayout, linePathLayout keeps its previous value,
            // null at first, and mode 11 then starts nothing.
            if (currentLayout instanceof LinePathAnimLayout) {
                linePathLayout = (LinePathAnimLayout) currentLayout;
            }
            // onShown also calls applyDisplayMode, so it can run once for the ad load and once for
            // the show.
            applyDisplayMode();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        applyDisplayMode();
    }

    /**
     * Mode 11 starts the border animation only after onAdLoaded has set linePathLayout; mode 12
     * makes the background view visible and animates it; any other mode does nothing.
     */
    public final void applyDisplayMode() {
        if (displayMode == 11 && linePathLayout != null) {
            linePathLayout.startAnim();
        } else if (displayMode == 12) {
            // 显示并播放背景动画
            alphaView.setVisibility(View.VISIBLE);
            // Reports the visibility change to the analytics agent, as the other visibility
            // changes in this class do.
            VdsAgent.onSetViewVisibility(alphaView, View.VISIBLE);
            alphaView.startAnim();
        }
    }

    /**
     * Subclasses can return false to keep the close button hidden even for variant 3.
     */
    public boolean isCloseVisible() {
        return true;
    }

    @Override
    public void onBindView() {
        super.onBindView();
        // Zero or negative counts show an empty label; for example 120 shows "120" and 0 shows
        // nothing.
        if (rewardCount > 0) {
            countView.setText(String.valueOf(rewardCount));
        } else {
            countView.setText("");
        }
        iconView.setImageResource(getIconResource());
        backgroundView.setBackgroundResource(getBackgroundResource());

        // Both dividers get the same height: 10dp, or 13dp when style is 2.
        int dividerHeight = ScreenUtil.dp2px(10);
        if (style == 2) {
            dividerHeight = ScreenUtil.dp2px(13);
        }

        ViewGroup.LayoutParams toHeight = topDivider.getLayoutParams();
        toHeight.height = dividerHeight;
        topDivider.setLayoutParams(toHeight);

        toHeight = bottomDivider.getLayoutParams();
        toHeight.height = dividerHeight;
        bottomDivider.setLayoutParams(toHeight);

        // This overrides whatever variant the config set, so a OneTimeDialog shows the close
        // button unless isCloseVisible returns false.
        if (this instanceof OneTimeDialog) {
            variant = 3;
        }

        // 是否显示关闭按钮
        if (variant == 3 && isCloseVisible()) {
            closeButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(closeButton, View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(closeButton, View.GONE);
        }

        // 延迟内容设置
        if (contentContainer != null) {
            // Posting defers onLayoutReady, and with it refreshContent, to a later main-thread
            // message instead of running it during binding.
            contentContainer.post(new Runnable() {
                @Override
                public void run() {
                    onLayoutReady();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.b9;
    }

    public abstract void refreshContent();

    /**
     * Cancels any running count animation, then animates whole numbers from before to after over
     * 920 ms and hands each frame's value to onAnimatedValue; for 0 to 100 the values climb and
     * end at 100.
     */
    public void animateValue(int before, int after) {
        if (countAnimator != null) {
            countAnimator.cancel();

        }
        countAnimator = ValueAnimator.ofInt(before, after);
        countAnimator.setDuration(920);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onAnimatedValue((int) animation.getAnimatedValue());
            }
        });
        countAnimator.start();
    }

    /**
     * Empty hook that receives each animated count; subclasses override it to show the value.
     */
    public void onAnimatedValue(int value) {
    }

    /**
     * The target is stored even when it is null or not visible, but in that case nothing animates.
     */
    public void startPulse(View target) {
        this.scaleTarget = target;
        if (scaleTarget != null && scaleTarget.getVisibility() == View.VISIBLE) {
            // The animators are bound to the target when they are created, so later calls with a
            // different view restart the set on the first view.
            if (pulseAnimator == null) {
                PropertyValuesHolder scalePropertyX =
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.15f);
                PropertyValuesHolder scalePropertyY =
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.15f);
                ObjectAnimator scaleAnimator1 =
                        ObjectAnimator.ofPropertyValuesHolder(scaleTarget, scalePropertyX, scalePropertyY);
                scaleAnimator1.setDuration(300);

                PropertyValuesHolder scalePropertyX2 =
                        PropertyValuesHolder.ofFloat("scaleX", 1.15f, 1f);
                PropertyValuesHolder scalePropertyY2 =
                        PropertyValuesHolder.ofFloat("scaleY", 1.15f, 1f);
                ObjectAnimator scaleAnimator2 =
                        ObjectAnimator.ofPropertyValuesHolder(scaleTarget, scalePropertyX2, scalePropertyY2);
                scaleAnimator2.setDuration(300);

                pulseAnimator = new AnimatorSet();
                // Grows to 1.15 scale in 300 ms, then shrinks back in 300 ms, for a 600 ms pulse.
                pulseAnimator.play(scaleAnimator1).before(scaleAnimator2);
                pulseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Restarting from the end listener repeats the pulse for as long as the
                        // session reports it is showing.
                        if (getAdSession(CoinRewardDialog.this).isShowing()) {
                            getPulseAnimator(CoinRewardDialog.this).start();
                        }
                    }
                });
            }
            pulseAnimator.start();
        }
    }

    @Override
    public Class<AdConfig> getConfigClass() {
        return AdConfig.class;
    }

    @Override
    public int getDialogWidth() {
        // Dialog width is the screen width minus 40, and the content width is 8 less again, so a
        // screen width of 1080 gives 1040 and 1032.
        return ScreenUtil.getScreenWidth() - 40;
    }

    @Override
    public int getContentWidth() {
        return ScreenUtil.getScreenWidth() - 40 - 8;
    }

    @Override
    public int getAdLayoutId() {
        // Style 2 picks the alternate ad layout and, in getAdMargins, its own margin values.
        if (style == 2) {
            return R.layout.at;
        }
        return R.layout.as;
    }

    @Override
    public int[] getAdMargins() {
        if (style == 2) {
            return new int[]{85, 0, 59, 0, 9};
        }

        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Every click reaches the base handler first; in this method only the close button's id
        // dismisses the session.
        if (v.getId() == R.id.k2) {
            session.dismiss();
        }
    }

    public abstract int getIconResource();

    public abstract int getBackgroundResource();

    /**
     * Static accessors that let the pulse end listener reach this instance's animator and session.
     */
    public static AnimatorSet getPulseAnimator(CoinRewardDialog instance) {
        return instance.pulseAnimator;
    }

    public static AdSession getAdSession(CoinRewardDialog instance) {
        return instance.session;
    }
}
