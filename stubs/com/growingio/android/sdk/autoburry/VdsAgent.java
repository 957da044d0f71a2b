package com.growingio.android.sdk.autoburry;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Stand-in for VdsAgent of the GrowingIO analytics agent (not served here). The real agent records
 * clicks, page changes and shown dialogs for analytics. Every call site in the app does the work
 * itself next to the hook (shows the dialog, loads the url, commits or adds the fragment, sets the
 * visibility), so these hooks record nothing and do nothing.
 */
public class VdsAgent {

    /**
     * Called at the start of View.OnClickListener.onClick; listener is the listener itself.
     */
    public static void onClick(Object listener, View view) {
    }

    /**
     * Called at the start of a click handler written as a lambda or a plain method.
     */
    public static void lambdaOnClick(View view) {
    }

    /**
     * Called right after view.setVisibility(visibility).
     */
    public static void onSetViewVisibility(View view, int visibility) {
    }

    /**
     * Called at the start of BroadcastReceiver.onReceive.
     */
    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    /**
     * Called at the start of Activity.onNewIntent.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Called right after webView.loadUrl(url).
     */
    public static void loadUrl(WebView webView, String url) {
    }

    /**
     * Called right after toast.show().
     */
    public static void showToast(Toast toast) {
    }

    /**
     * Called right after dialog.show().
     */
    public static void showDialog(Dialog dialog) {
    }

    /**
     * Called right after dialog = builder.show().
     */
    public static void showAlertDialogBuilder(AlertDialog.Builder builder, AlertDialog dialog) {
    }

    /**
     * Called right after fragment.show(manager, tag).
     */
    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
    }

    /**
     * Called with result = transaction.add(fragment, tag), already done.
     */
    public static void onFragmentTransactionAdd(FragmentTransaction transaction, Fragment fragment, String tag,
                                                FragmentTransaction result) {
    }

    /**
     * Called with result = transaction.add(containerViewId, fragment), already done.
     */
    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerViewId, Fragment fragment,
                                                FragmentTransaction result) {
    }

    /**
     * Called with result = transaction.add(containerViewId, fragment, tag), already done.
     */
    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerViewId, Fragment fragment,
                                                String tag, FragmentTransaction result) {
    }

    /**
     * Called with result = transaction.replace(containerViewId, fragment), already done.
     */
    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerViewId,
                                                    Fragment fragment, FragmentTransaction result) {
    }

    /**
     * Called with result = transaction.replace(containerViewId, fragment, tag), already done.
     */
    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerViewId,
                                                    Fragment fragment, String tag, FragmentTransaction result) {
    }

    /**
     * Called with result = transaction.show(fragment), already done.
     */
    public static void onFragmentShow(FragmentTransaction transaction, Fragment fragment, FragmentTransaction result) {
    }

    /**
     * Called with result = transaction.attach(fragment), already done.
     */
    public static void onFragmentAttach(FragmentTransaction transaction, Fragment fragment, FragmentTransaction result) {
    }
}
