package com.zentetec.common.ad.scene.inapp.base;

/**
 * Stand-in for IDialogAdBean of the maker's common SDK (not available here): the data of an
 * in-app ad dialog.
 */
public interface IDialogAdBean {

    /**
     * The preference key under which the dialog counts its shows of the day.
     */
    void setSpShowCountReward(String key);
}
