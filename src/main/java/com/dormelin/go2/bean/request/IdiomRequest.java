package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of the idiom game's calls: the task, an answer (its multiple) and a chest (its stage).
 */
public class IdiomRequest extends BaseEntity {

    private int multiple;
    private int stage;

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
