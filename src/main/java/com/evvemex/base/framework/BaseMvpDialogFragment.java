/*
 * Adds presenters to BaseDialogFragment: the subclass fills a list in createPresenters, and each
 * presenter is attached to this fragment before the view is inflated. All of them are detached and
 * destroyed when the view is destroyed. Failures reported through onFailure appear as a toast.
 */
package com.evvemex.base.framework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import defaultpackage.AdCallback;
import defaultpackage.Presenter;
import defaultpackage.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : mvp Fragment
 */
public abstract class BaseMvpDialogFragment extends BaseDialogFragment implements AdCallback {

    public List<Presenter> presenters;

    public final void destroyPresenters() {
        if (presenters != null) {
            // Takes from the front until the list is empty, detaching before destroying, so a
            // later attachPresenters starts from an empty list.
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
        // The same list is reused across view recreations; it is empty here after a
        // destroyPresenters, so the presenters are not added twice.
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
        // Attached before super inflates and runs the init hooks, so those hooks can already use
        // the presenters.
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Presenters are torn down before the views are unbound.
        destroyPresenters();
        super.onDestroyView();
    }


    @Override
    public void onFailure(String message) {
        ToastUtil2.show(message);
    }


    public abstract void createPresenters(List<Presenter> presenters);

}
