package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): one page event record. The
 * SDK fills its fields; the app only passes it on in an upload batch.
 */
public class PageEventUploadBean {
}
