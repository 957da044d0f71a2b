/*
 * Base activity for red bag screens: initViews adds the subclass's fragment to the container, and
 * startRedBag, called directly or through showAd, hides that fragment, builds an ad loader from
 * getRedBagAmount, optionally shows an ad, and then shows the result. The result appears either as
 * a RedBagResultFragment or through the subclass's onResultReady, chosen by isInlineResult.
 * pendingAdId, pendingAdType, the five-second autoResultTask and the resultShown flag are shared,
 * so whichever of the ad callback, the direct call or the timer comes first shows the result, and
 * later attempts return early. onPause cancels the timer and onResume restarts it while no result
 * has been shown.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.fragment.RedBagResultFragment;

import defaultpackage.AdLoadController;
import defaultpackage.AdManagerFactory;
import defaultpackage.AdShowEvent;
import defaultpackage.DelayedTask;
import defaultpackage.EventHandler;
import defaultpackage.Logger;
import defaultpackage.Presenter;
import defaultpackage.UserSessionManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包活动基类
 */
public abstract class BaseRedBagActivity extends BaseMvpActivity {

    /**
     * Set by initViews from createFragment; startRedBag hides it if it has been added.
     */
    public BaseMvpFragment fragment;
    /**
     * Remembered by startRedBag so the timer and onResume can replay showResult with the same
     * values.
     */
    public String pendingAdId, pendingAdType;
    public AdLoadController adHelper;
    /**
     * Fallback run five seconds after scheduling; it does nothing unless both pending values are
     * non-null.
     */
    public Runnable autoResultTask = () -> {
        if (pendingAdId != null && pendingAdType != null) {
            showResult(pendingAdId, pendingAdType);
        }
    };
    /**
     * Set by showResult and never reset in this class, so the result is shown at most once per
     * activity instance.
     */
    public boolean resultShown;

    /**
     * 启动指定页面；游客状态下改为启动登录页
     */
    public static void launchActivity(Context context, @NonNull Class<?> cls) {
        Intent intent = new Intent();
        // A guest session always goes to LoginActivity, whatever cls is.
        if (UserSessionManager.getInstance().isGuest()){
            intent.setClass(context,LoginActivity.class);
            Logger.info("DLog", "BaseRedBagActivity set LoginActivity.class");
        }else {
            intent.setClass(context, cls);
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 携带参数启动指定页面；游客状态下改为启动登录页
     */
    public static void launchActivityWithExtras(Context context, @NonNull Class<?> cls, Bundle params) {
        Intent intent = new Intent();
        if (UserSessionManager.getInstance().isGuest()){
            intent.setClass(context,LoginActivity.class);
        }else {
            intent.setClass(context, cls);
        }
        // Extras are attached in both branches, so LoginActivity also receives params.
        intent.putExtras(params);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    // ------- 子类需提供的抽象契约 -------

    /** 创建具体的红包 Fragment */
    public abstract BaseMvpFragment createFragment();
    /** 传给广告加载与结果页的值 */
    public abstract long getRedBagAmount();
    /**
     * true  → 由子类的 onResultReady 处理结果
     * false → 基类添加 RedBagResultFragment 展示结果
     */
    public abstract boolean isInlineResult();
    /** showAd 收到 true 时调用 */
    public abstract void showFallback();
    /** isInlineResult 为 true 时由子类处理结果 */
    public abstract void onResultReady(long amount, String adId, String scenes);



    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void initViews() {
        fragment = createFragment();
        // With a null fragment the container stays empty, and with no visible fragment the back
        // key finishes the screen even when isExitAllowed is false.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction addTransaction = transaction.add(R.id.de, fragment);
            // VdsAgent receives both the transaction and the one returned by add, so the analytics
            // SDK sees the fragment being added.
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.de, (Fragment) fragment, addTransaction);
            addTransaction.commit();
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed even when the screen stays, so a disallowed exit simply ignores
        // back.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if (isExitAllowed() || hasNoVisibleFragment()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 判断当前是否没有可见的 Fragment；出现异常时返回 false
     */
    public final boolean hasNoVisibleFragment() {
        // An empty fragment list returns true, while any exception is swallowed and reported as
        // false, which keeps the screen open.
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            boolean isVisible = false;
            for (Fragment fragment : fragments) {
                Logger.debug("DLog", "isVisible===" + fragment.isVisible());
                if (fragment.isVisible()) {
                    isVisible = true;
                    break;
                }
            }
            Logger.debug("DLog", "fragmentsize=====" + fragments.size() + "isVisible===" + isVisible);
            return !isVisible;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("wslog", "onPause-----");
        // Stops the pending fallback while paused; onResume starts a fresh five-second delay if no
        // result has been shown.
        cancelScheduledTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("wslog", "onResume-----");
        // 从后台回来时重置计时器（上次的已被 onPause 取消）
        if (!resultShown && !TextUtils.isEmpty(pendingAdId) && !TextUtils.isEmpty(pendingAdType)) {
            // TextUtils.isEmpty also treats empty strings as missing, which the null check in
            // autoResultTask does not.
            scheduleAutoResult();
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onShowAdEvent(AdShowEvent event) {
        // Any AdShowEvent delivered to this activity closes the red bag with action 0.
        onRedBagClosed(0);
    }


    /**
     * 隐藏当前红包 Fragment，按需展示广告后展示结果，并定时兜底展示结果
     */
    public void startRedBag(String adId, String adType, boolean showAd) {
        this.pendingAdId = adId;
        this.pendingAdType = adType;

        // Hiding the fragment does not depend on the ad: it is hidden before any ad or result is
        // shown.
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            // commitAllowingStateLoss avoids an exception if state has already been saved, at the
            // cost of the hide not being kept on restore.
            transaction.commitAllowingStateLoss();
        }

        // Each call builds a new loader that replaces any previous one.
        adHelper = AdManagerFactory.getInstance().createAdLoader(getRedBagAmount(), adId, adType);

        if (showAd) {
            boolean shown = adHelper.loadAndShow(this,
                    2, true, true, new DelayedTask(1) {
                        @Override
                        public void run() {
                            showResultOn(BaseRedBagActivity.this,adId, adType);
                        }
                    });
            // When loadAndShow returns false, the result is shown at once instead of waiting for
            // the DelayedTask.
            if (!shown) {
                showResult(adId, adType);
            }
        } else {
            showResult(adId, adType);
        }

        // The timer is armed even after a direct showResult; showResult has already set
        // resultShown, so a later run returns early.
        scheduleAutoResult();
    }

    /**
     * Static helper that the anonymous DelayedTask uses to call showResult on the outer instance.
     */
    public static void showResultOn(BaseRedBagActivity activity, String adId, String adType) {
        activity.showResult(adId, adType);
    }

    /** 为 true 时交给 showFallback，否则带广告启动红包流程 */
    public void showAd(String adId, String scenes, boolean loaded) {
        Logger.debug("DLog","showAd======" + loaded);
        if (loaded) {
            showFallback();
        } else {
            startRedBag(adId, scenes, true);
        }
    }


    public void showFragment(Fragment fragment){
        if (fragment != null){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                VdsAgent.onFragmentTransactionAdd(transaction,R.id.de, fragment,transaction.add(R.id.de, fragment));
            } else {
                VdsAgent.onFragmentShow(transaction, fragment,transaction.show(fragment));
            }
            transaction.commitAllowingStateLoss();
        }
    }



    public final void scheduleAutoResult() {
        // Runs autoResultTask on the UI thread after 5000 ms; showResult and onPause cancel it.
        ThreadPool.runUITask(autoResultTask, 5000L);
    }


    public final void cancelScheduledTask() {
        if (autoResultTask != null) {
            ThreadPool.removeUITaskCallbacks(autoResultTask);
        }
    }

    /**
     * 展示红包结果。
     * isInlineResult=true → 调 onResultReady() 回调
     * isInlineResult=false → 添加或显示 RedBagResultFragment
     */
    public final void showResult(String adId, String adType) {
        // Cancelling first stops the timer from firing again, and resultShown then blocks repeat
        // calls from the ad callback or the timer.
        cancelScheduledTask();
        if (resultShown) return;

        if (!isInlineResult()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Each call builds a new RedBagResultFragment from the current amount and the given
            // ids.
            Fragment resultFragment = RedBagResultFragment.newInstance(
                    getRedBagAmount(), adId, adType);
            if (!resultFragment.isAdded()) {
                VdsAgent.onFragmentTransactionAdd(transaction,R.id.de, resultFragment,transaction.add(R.id.de, resultFragment));
            } else {
                VdsAgent.onFragmentShow(transaction, resultFragment,transaction.show(resultFragment));
            }
            transaction.commitAllowingStateLoss();
        } else {
            onResultReady(getRedBagAmount(), adId, adType);
        }
        // Set after either branch, so neither path shows the result twice.
        resultShown = true;
    }

    /** 收到广告展示事件时调用 */
    public abstract void onRedBagClosed(int action);


    /**
     * 按返回键时是否直接结束页面；为 false 时仅在没有可见 Fragment 时结束
     */
    public abstract boolean isExitAllowed();


}
