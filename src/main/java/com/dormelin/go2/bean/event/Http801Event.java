package com.dormelin.go2.bean.event;

/**
 * A server call answered code 801: the red-envelope rain closes.
 */
public class Http801Event {
}
