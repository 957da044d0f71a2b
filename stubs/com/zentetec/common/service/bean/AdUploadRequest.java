package com.zentetec.common.service.bean;

import java.util.List;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): one upload batch of ad or
 * page records (adPros), with the device's imei and the A/B group (ab) it is sent under.
 */
public class AdUploadRequest<T> {

    public String imei;
    public List<T> adPros;
    public String ab;
}
