package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/userBehavior/report: the behaviour tag to report, e.g. "fun_answering_king".
 */
public class ReportUserBehaviorRequest extends BaseEntity {

    private String ub;

    public String getUb() {
        return ub;
    }

    public void setUb(String ub) {
        this.ub = ub;
    }
}
