/*
 * One withdraw option as a mutable bean; its id is what GetMoneyRequest.setId takes to pick this
 * option.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * One withdraw option: its amount, its price in coins, its status and whether it is new.
 */
public class GetListBean extends BaseEntity {

    private int id;
    private int amount;
    /**
     * The option's price in coins, kept apart from amount; nothing here ties one to the other.
     */
    private int price;
    /**
     * status and isNew are ints with no meaning fixed in this class; callers decide what each
     * value stands for.
     */
    private int status;
    private int isNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
