package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): one page event record, the
 * event and its keys and values in turn, as PageTracker records it, passed on in an upload batch.
 */
public class PageEventUploadBean {

    public String event;
    public String[] params;
}
