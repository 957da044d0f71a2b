package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): one ad request record, the
 * ad source and unit as PageTracker records them, passed on in an upload batch.
 */
public class RequestUploadBean {

    public String source;
    public String unitId;
}
