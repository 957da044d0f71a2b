/*
 * Wraps a transaction begun on the given FragmentManager and forwards operations to it, returning
 * itself so calls chain on the wrapper. The attach, show, add and replace calls also pass the
 * delegate's result to VdsAgent hooks. commitNow and commitNowAllowingStateLoss do nothing.
 * setPrimaryNavigationFragment, setAllowOptimization, runOnCommit and setReorderingAllowed return
 * null without touching the delegate. addOrShow and commitSafely are helpers built on top of these
 * calls.
 */
package com.evvemex.base.manager;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class DefaultFragmentTransaction extends FragmentTransaction {

    /**
     * All recorded changes live in this transaction; the wrapper holds no other state, so a commit
     * only goes through it.
     */
    public final FragmentTransaction delegate;

    public DefaultFragmentTransaction(FragmentManager manager) {
        // A new transaction is begun at construction, so each wrapper stands for exactly one
        // transaction.
        delegate = manager.beginTransaction();
    }

    /**
     * Does nothing; use commit or commitAllowingStateLoss.
     */
    @Deprecated
    @Override
    public void commitNow() {

    }

    @Deprecated
    @Override
    public void commitNowAllowingStateLoss() {

    }

    @NonNull
    @Override
    public FragmentTransaction setPrimaryNavigationFragment(@Nullable Fragment fragment) {
        // Not forwarded, and the result is null, so further calls must be made on the wrapper
        // itself.
        return null;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        return null;
    }

    @NonNull
    @Override
    public FragmentTransaction runOnCommit(@NonNull Runnable runnable) {
        return null;
    }

    @NonNull
    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return null;
    }

    @Override
    public int commit() {
        return delegate.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return delegate.commitAllowingStateLoss();
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return delegate.isAddToBackStackAllowed();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public DefaultFragmentTransaction addSharedElement(View sharedElement, String name) {
        delegate.addSharedElement(sharedElement, name);
        return this;
    }

    @Override
    public DefaultFragmentTransaction addToBackStack(@Nullable String name) {
        delegate.addToBackStack(name);
        return this;
    }

    @Override
    public DefaultFragmentTransaction attach(Fragment fragment) {
        // delegate.attach runs first as an argument, and VdsAgent then receives the delegate, the
        // fragment and the returned transaction; the same pattern is used for show, add and
        // replace.
        VdsAgent.onFragmentAttach(delegate, fragment, delegate.attach(fragment));
        return this;
    }

    @Override
    public DefaultFragmentTransaction detach(Fragment fragment) {
        delegate.detach(fragment);
        return this;
    }

    @Override
    public DefaultFragmentTransaction disallowAddToBackStack() {
        delegate.disallowAddToBackStack();
        return this;
    }

    @Override
    public DefaultFragmentTransaction hide(Fragment fragment) {
        // A null fragment is skipped rather than passed to the delegate.
        if (fragment != null) {
            delegate.hide(fragment);
        }
        return this;
    }

    @Override
    public DefaultFragmentTransaction remove(Fragment fragment) {
        delegate.remove(fragment);
        return this;
    }

    @Override
    public DefaultFragmentTransaction setTransition(int transition) {
        delegate.setTransition(transition);
        return this;
    }

    @Override
    public DefaultFragmentTransaction setTransitionStyle(@StyleRes int styleRes) {
        delegate.setTransitionStyle(styleRes);
        return this;
    }

    @Override
    public DefaultFragmentTransaction show(Fragment fragment) {
        VdsAgent.onFragmentShow(delegate, fragment, delegate.show(fragment));
        return this;
    }

    @Override
    public DefaultFragmentTransaction replace(@IdRes int containerViewId, Fragment fragment) {
        VdsAgent.onFragmentTransactionReplace(delegate, containerViewId, fragment, delegate.replace(containerViewId, fragment));
        return this;
    }

    @Override
    public DefaultFragmentTransaction setBreadCrumbShortTitle(@StringRes int res) {
        delegate.setBreadCrumbShortTitle(res);
        return this;
    }

    @Override
    public DefaultFragmentTransaction setBreadCrumbTitle(@StringRes int res) {
        delegate.setBreadCrumbTitle(res);
        return this;
    }

    @Override
    public DefaultFragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit) {
        delegate.setCustomAnimations(enter, exit);
        return this;
    }

    @Override
    public DefaultFragmentTransaction add(Fragment fragment, String tag) {
        VdsAgent.onFragmentTransactionAdd(delegate, fragment, tag, delegate.add(fragment, tag));
        return this;
    }

    @Override
    public DefaultFragmentTransaction replace(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        VdsAgent.onFragmentTransactionReplace(delegate, containerViewId, fragment, tag, delegate.replace(containerViewId, fragment, tag));
        return this;
    }

    @Override
    public DefaultFragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        delegate.setBreadCrumbShortTitle(text);
        return this;
    }

    @Override
    public DefaultFragmentTransaction setBreadCrumbTitle(CharSequence text) {
        delegate.setBreadCrumbTitle(text);
        return this;
    }

    @Override
    public DefaultFragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        delegate.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /**
     * 先查询, 再添加或显示, 杜绝重复添加
     *
     * @return this
     */
    public DefaultFragmentTransaction addOrShow(@IdRes int containerViewId, @NonNull Fragment fragment) {
        // A fragment already added is shown instead of being added again, which would make the
        // transaction fail with an "already added" IllegalStateException.
        if (!fragment.isAdded()) {
            // Goes through the wrapper's add, so the VdsAgent hook fires.
            add(containerViewId, fragment);
        } else {
            show(fragment);
        }
        return this;
    }

    /**
     * 允许加入返回栈时先加入返回栈再提交，否则直接提交
     */
    public void commitSafely() {
        // Returns false after disallowAddToBackStack, and the transaction is then committed
        // without a back stack entry.
        if (isAddToBackStackAllowed()) {
            // The entry gets a null name.
            addToBackStack(null).commit();
        } else {
            commit();
        }
    }

    @Override
    public DefaultFragmentTransaction add(@IdRes int containerViewId, Fragment fragment) {
        // The delegate adds the fragment into the container first, then VdsAgent is told with the
        // container id and the result.
        VdsAgent.onFragmentTransactionAdd(delegate, containerViewId, fragment, delegate.add(containerViewId, fragment));
        return this;
    }

    @Override
    public DefaultFragmentTransaction add(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        VdsAgent.onFragmentTransactionAdd(delegate, containerViewId, fragment, tag, delegate.add(containerViewId, fragment, tag));
        return this;
    }
}
