package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/walk/sign: the coins obtained (no) and the new coin total (hno).
 */
public class SignInResponse extends BaseEntity {

    private int no;
    private int hno;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getHno() {
        return hno;
    }

    public void setHno(int hno) {
        this.hno = hno;
    }
}
