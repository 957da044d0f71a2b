/*
 * Extends BaseFragment with presenters, managed as in the dialog variant, and with back
 * navigation. Back pops the fragment back stack when it has entries and otherwise finishes the
 * activity. When the host is a BaseMvpActivity, its currentFragment is set to the fragment
 * expected to show after the pop. onFailure shows a toast on the main thread and posts it there
 * from other threads, and onClose reports a missing network through onFailure.
 */
package com.evvemex.base.framework;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.components.BaseMvpActivity;
import com.evvemex.base.R;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.AdCallback;
import defaultpackage.DelayedTask;
import defaultpackage.EventSubscriber;
import defaultpackage.Presenter;
import defaultpackage.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpFragment extends BaseFragment implements AdCallback {

    public List<Presenter> presenters;

    public void handleBackPress() {
        // E.g. a count of 2 pops one entry; a count of 0 finishes the activity unless it is gone
        // or already finishing.
        if (getBackStackCount() > 0) {
            popFragment();
        } else {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Closes this page, as the back key does.
     */
    public void closePage() {
        handleBackPress();
    }

    public int getBackStackCount() {
        try {
            // Any exception, such as when no manager is available, is printed and treated as an
            // empty stack, so handleBackPress then finishes the activity.
            return getFragmentManager().getBackStackEntryCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void popFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                // With fragments [A, B, C] the size is 3 and currentFragment becomes B, the second
                // last; a failed cast or other error is ignored and the pop still runs.
                List<Fragment> fragments = fm.getFragments();
                int size = fragments.size();
                if (size >= 2) {
                    ((BaseMvpActivity) activity).currentFragment = (BaseMvpFragment) fragments.get(size - 2);
                }
            }
        } catch (Exception ignored) {
        }
        // Pops synchronously, so the stack has changed when this method returns.
        fm.popBackStackImmediate();
    }

    public void popToRoot() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            try {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseMvpActivity) {
                    List<Fragment> fragments = fm.getFragments();
                    // The first fragment in the manager becomes the current one.
                    if (fragments.size() >= 1) {
                        ((BaseMvpActivity) activity).currentFragment = (BaseMvpFragment) fragments.get(0);
                    }
                }
            } catch (Exception ignored) {
            }
            // Each call pops one entry at once, so the loop ends with an empty back stack.
            while (fm.getBackStackEntryCount() != 0) {
                fm.popBackStackImmediate();
            }
        }
    }

    public final void destroyPresenters() {
        if (presenters != null) {
            while (!presenters.isEmpty()) {
                Presenter presenter = presenters.get(0);
                presenter.detachView();
                presenter.destroy();
                presenters.remove(0);
            }
        }
    }

    public final void attachPresenters() {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        createPresenters(presenters);
        if (presenters != null) {
            for (Presenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        destroyPresenters();
        super.onDestroyView();
    }


    @Override
    public void onFailure(final String message) {
        // On the main thread the toast is shown directly; otherwise it is posted to the UI thread
        // through ThreadPool.runUITask.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil2.show(message);
        } else {
            ThreadPool.runUITask(new DelayedTask(1) {
                @Override
                public void run() {
                    ToastUtil2.show(message);
                }
            });
        }
    }

    @Override
    public void onSuccess() {
    }

    public void onVisible() {

    }

    @Override
    public void onClose() {
        // With no ConnectivityManager the generic API error string is shown; with no active or an
        // unavailable network the no-network message is shown; an available network shows nothing.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                onFailure("当前无网络连接，请检查网络设置");
            }
        } else {
            onFailure(getString(R.string.toast_api_error));
        }
    }

    @EventSubscriber
    public void onEventMainThread(String obj){

    }

    public abstract void createPresenters(List<Presenter> presenters);
}
