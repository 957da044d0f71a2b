package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

import java.util.List;

/**
 * Answer of the config queries: the step-target options and the debris config.
 */
public class ConfigResponse extends BaseEntity {

    private TargetStepCfgBean targetStepCfg;
    private DebrisCfgBean debrisCfg;

    public TargetStepCfgBean getTargetStepCfg() {
        return targetStepCfg;
    }

    public void setTargetStepCfg(TargetStepCfgBean targetStepCfg) {
        this.targetStepCfg = targetStepCfg;
    }

    public DebrisCfgBean getDebrisCfg() {
        return debrisCfg;
    }

    public void setDebrisCfg(DebrisCfgBean debrisCfg) {
        this.debrisCfg = debrisCfg;
    }

    /** The step-target options. */
    public static class TargetStepCfgBean extends BaseEntity {

        private List<CfgListBeanX> cfgList;

        public List<CfgListBeanX> getCfgList() {
            return cfgList;
        }

        public void setCfgList(List<CfgListBeanX> cfgList) {
            this.cfgList = cfgList;
        }

        /** One step target: its step count, its charge and the most coins it gives. */
        public static class CfgListBeanX extends BaseEntity {

            private int stepNum;
            private int charge;
            private int maxCoin;

            public int getStepNum() {
                return stepNum;
            }

            public void setStepNum(int stepNum) {
                this.stepNum = stepNum;
            }

            public int getCharge() {
                return charge;
            }

            public void setCharge(int charge) {
                this.charge = charge;
            }

            public int getMaxCoin() {
                return maxCoin;
            }

            public void setMaxCoin(int maxCoin) {
                this.maxCoin = maxCoin;
            }
        }
    }

    /** The debris (fragment) config; callers read nothing from it. */
    public static class DebrisCfgBean extends BaseEntity {
    }
}
