package com.dormelin.go2.bean.request;

/**
 * Request of /collector/collector/activation/user/2/1: the same device ids as the activation.
 */
public class SecondDayStayRequest extends ActiveUserRequest {
}
