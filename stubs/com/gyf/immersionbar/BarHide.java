package com.gyf.immersionbar;

/**
 * Stand-in for BarHide of the ImmersionBar library (not served here): which system bars
 * {@link ImmersionBar#hideBar(BarHide)} hides. Only the value the app uses is kept.
 */
public enum BarHide {
    /**
     * Hides the status bar; the navigation bar stays.
     */
    FLAG_HIDE_STATUS_BAR
}
