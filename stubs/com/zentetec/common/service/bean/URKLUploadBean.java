package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): the user's rskl value (the
 * risk level the SDK gives the user), which the app reports.
 */
public class URKLUploadBean {

    public String rskl;
}
