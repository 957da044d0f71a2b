package com.zentetec.common.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the thread pool of the maker's common SDK (not available here): runs work on the
 * main thread, now or after a delay, or on a background thread.
 */
public final class ThreadPool {

    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static void runUITask(Runnable task) {
        UI.post(task);
    }

    public static void runUITask(Runnable task, long delayMs) {
        UI.postDelayed(task, delayMs);
    }

    public static void removeUITaskCallbacks(Runnable task) {
        UI.removeCallbacks(task);
    }

    public static void runOnNonUIThread(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runOnNonUIThread(final Runnable task, long delayMs) {
        UI.postDelayed(new Runnable() {
            @Override
            public void run() {
                BACKGROUND.execute(task);
            }
        }, delayMs);
    }
}
