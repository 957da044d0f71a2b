package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * Answer of the config queries: the step-target options, the debris config, and the remote
 * configs (ConfigManager2's numbered configs, the ad strategies and the ad sources).
 */
public class ConfigResponse extends BaseEntity {

    private TargetStepCfgBean targetStepCfg;
    private DebrisCfgBean debrisCfg;
    private Map<String, JsonElement> configs;

    public Map<String, JsonElement> getConfigs() {
        return configs;
    }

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
