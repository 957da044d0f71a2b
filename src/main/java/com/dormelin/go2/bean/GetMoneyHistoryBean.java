/*
 * Wraps any payload with a row type so that one list can mix kinds of rows; getItemType reports
 * the type given to the constructor.
 */
package com.dormelin.go2.bean;

import defaultpackage.MultiItemEntity;

import java.io.Serializable;

public class GetMoneyHistoryBean<T> implements MultiItemEntity, Serializable {

    /**
     * The two row types this class names; the constructor accepts any int without checking it.
     */
    public static final int ITEM_TYPE_DATE = 1;
    public static final int ITEM_TYPE_TIME = 2;

    public int itemType;
    public T data;

    public GetMoneyHistoryBean(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
