package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the ImmersionBar library (com.gyf.immersionbar, support-library flavour), which is
 * not served here. A chain collects the wanted status-bar settings and {@link #init()} applies them
 * with the plain Window and View calls: the content is laid out under a coloured (by default
 * transparent) status bar, dark status-bar icons on API 23+, hidden status bar, transparent
 * navigation bar, resize for the keyboard, top padding for fitsSystemWindows, and a status bar
 * view sized to the status bar height. The app's minSdkVersion is 21.
 */
public class ImmersionBar {

    /**
     * Activity whose resources and views are used; null when the fragment was not attached.
     */
    private final Activity activity;

    /**
     * Window the settings go to: the activity's, or the dialog's for a DialogFragment.
     */
    private final Window window;

    /**
     * Fragment the bar was made for, or null for an activity. Its view is searched first for ids.
     */
    private final Fragment fragment;

    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont;
    private float statusBarAlpha;
    private boolean transparentNavigationBar;
    private BarHide barHide;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;
    private View statusBarView;

    private ImmersionBar(Activity activity, Window window, Fragment fragment) {
        this.activity = activity;
        this.window = window;
        this.fragment = fragment;
    }

    /**
     * Starts a chain for the window of the given activity.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow(), null);
    }

    /**
     * Starts a chain for the window of the fragment's activity.
     */
    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        return new ImmersionBar(activity, window, fragment);
    }

    /**
     * Starts a chain for the window of the fragment's dialog, or of its activity when the
     * fragment shows no dialog.
     */
    public static ImmersionBar with(DialogFragment dialogFragment) {
        Activity activity = dialogFragment.getActivity();
        Dialog dialog = dialogFragment.getDialog();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        } else if (activity != null) {
            window = activity.getWindow();
        }
        return new ImmersionBar(activity, window, dialogFragment);
    }

    /**
     * Status bar colour, given as a colour resource.
     */
    public ImmersionBar statusBarColor(int statusBarColor) {
        if (activity != null) {
            this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        }
        return this;
    }

    /**
     * Transparent status bar (the default).
     */
    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * Transparent navigation bar, with the content laid out under it.
     */
    public ImmersionBar transparentNavigationBar() {
        this.transparentNavigationBar = true;
        return this;
    }

    /**
     * Dark (true) or light status-bar icons. Dark icons need API 23.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Dark (true) or light status-bar icons. Where dark icons are not supported (below API 23),
     * the status bar colour is darkened toward black by statusAlpha (0 to 1) instead, so light
     * icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.statusBarDarkFont = isDarkFont;
        this.statusBarAlpha = statusAlpha;
        return this;
    }

    /**
     * The view with this id, in the fragment's view or else in the activity, is the status bar
     * spacer.
     */
    public ImmersionBar statusBarView(int viewId) {
        View view = null;
        if (fragment != null && fragment.getView() != null) {
            view = fragment.getView().findViewById(viewId);
        } else if (activity != null) {
            view = activity.findViewById(viewId);
        }
        return statusBarView(view);
    }

    /**
     * The view with this id under rootView is the status bar spacer.
     */
    public ImmersionBar statusBarView(int viewId, View rootView) {
        return statusBarView(rootView.findViewById(viewId));
    }

    /**
     * This view is the status bar spacer: init() sets its height to the status bar height. A null
     * view is ignored.
     */
    public ImmersionBar statusBarView(View view) {
        if (view != null) {
            this.statusBarView = view;
        }
        return this;
    }

    /**
     * Hides the given bars.
     */
    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /**
     * When true, the window resizes for the soft keyboard (SOFT_INPUT_ADJUST_RESIZE).
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /**
     * When true, the content starts below the status bar (top padding of the status bar height)
     * instead of under it.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /**
     * Applies the chain to the window. The system UI flags are set afresh each time, so settings
     * of an earlier init() that this chain does not ask for are dropped. Does nothing without a
     * window (a fragment not attached).
     */
    public void init() {
        if (window == null || activity == null) {
            return;
        }
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColor;
        if (statusBarDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (statusBarAlpha > 0f) {
                color = ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha);
            }
        }
        window.setStatusBarColor(color);

        if (transparentNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(Color.TRANSPARENT);
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }

        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);

        if (keyboardEnable) {
            int mode = window.getAttributes().softInputMode;
            mode = (mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            window.setSoftInputMode(mode);
        }

        if (fitsSystemWindows) {
            View content = window.findViewById(android.R.id.content);
            if (content != null) {
                content.setPadding(0, getStatusBarHeight(activity), 0, 0);
            }
        }

        if (statusBarView != null) {
            setViewHeight(statusBarView, getStatusBarHeight(activity));
        }
    }

    /**
     * Height in pixels of the status bar, from the system dimen status_bar_height; 0 where the
     * system has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimen(activity, "status_bar_height");
    }

    /**
     * Height in pixels of the navigation bar, from the system dimen navigation_bar_height; 0 where
     * the system has none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimen(activity, "navigation_bar_height");
    }

    /**
     * Sets the height of view to the status bar height. Does nothing when the fragment is not
     * attached.
     */
    public static void setStatusBarView(Fragment fragment, View view) {
        if (fragment == null || view == null || fragment.getActivity() == null) {
            return;
        }
        setViewHeight(view, getStatusBarHeight(fragment.getActivity()));
    }

    private static int getSystemDimen(Activity activity, String name) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    private static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
