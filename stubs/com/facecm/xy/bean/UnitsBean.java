package com.facecm.xy.bean;

/**
 * Stand-in for the maker's ad SDK bean (not available here) that records one ad unit shown: the
 * unit (or the network source that filled it), the eCPM it earned and the platform that served it.
 */
public class UnitsBean {

    public String id;
    public double money;
    public int platform;

    public UnitsBean(String id, double money, int platform) {
        this.id = id;
        this.money = money;
        this.platform = platform;
    }
}
