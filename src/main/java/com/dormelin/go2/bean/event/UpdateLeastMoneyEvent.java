package com.dormelin.go2.bean.event;

/**
 * Posted when a balance withdrawal of this amount (in fen) went through: the Mine page drops the
 * amount from its withdraw grid, or hides the new-user entry when the grid has none.
 */
public class UpdateLeastMoneyEvent {

    public final int amount;

    public UpdateLeastMoneyEvent(int amount) {
        this.amount = amount;
    }
}
