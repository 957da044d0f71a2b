package com.evvemex.base.framework;

/**
 * What every server call answers: code "200" on success, with the data; another code and a
 * message otherwise.
 */
public class BaseResponse<T> extends BaseEntity {

    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
