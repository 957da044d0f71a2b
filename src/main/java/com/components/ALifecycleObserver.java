/*
 * Forwards an Android lifecycle owner's resume, pause and destroy events to a LifecycleListener
 * whose hooks do nothing unless overridden. The constructor registers with the owner's lifecycle
 * when an owner is given. On destroy it unregisters from that lifecycle before telling the
 * listener.
 */
package com.components;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import defaultpackage.LifecycleCallback;

public class ALifecycleObserver implements LifecycleCallback {

    public LifecycleOwner owner;
    public LifecycleListener listener;

    public ALifecycleObserver(LifecycleOwner owner, LifecycleListener listener) {
        this.owner = owner;
        this.listener = listener;
        if (this.owner != null) {
            // Registration happens only for a non-null owner, so with a null owner the annotated
            // handlers are not driven by any lifecycle.
            this.owner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        if (listener != null) {
            listener.onDestroyed();
        }
    }


    /**
     * A concrete class with empty hooks, so callers override only the events they need.
     */
    public static class LifecycleListener {

        public void onResumed() {
        }

        public void onPaused() {
        }

        public void onDestroyed() {
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (listener != null) {
            listener.onResumed();
        }
    }
}
