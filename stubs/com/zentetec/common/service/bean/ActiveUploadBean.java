package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): the daily-alive report of
 * this device; the app adds the imei when the SDK left it empty.
 */
public class ActiveUploadBean {

    public String imei;
}
