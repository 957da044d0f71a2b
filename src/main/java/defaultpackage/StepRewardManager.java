package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.QueryConfigRequest;
import com.dormelin.go2.bean.response.ConfigResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The step targets a user can pick, from the step config of the config query's answer; the home
 * screen runs that query through it.
 */
public class StepRewardManager extends Presenter<Object> {

    public StepRewardManager(Context context) {
        super(context);
    }

    /**
     * Runs the config query for the user of the request (ConfigManager2).
     */
    public void queryConfig(QueryConfigRequest request) {
        ConfigManager2.getInstance().refresh(request);
    }

    public ConfigResponse.TargetStepCfgBean getStepConfig() {
        return AppStorage.getConfigResponse().getTargetStepCfg();
    }

    /**
     * The step targets in steps, smallest first; empty while the config has none.
     */
    public List<Integer> getStepTargets() {
        List<Integer> targets = new ArrayList<>();
        ConfigResponse.TargetStepCfgBean config = getStepConfig();
        if (config != null && config.getCfgList() != null) {
            for (ConfigResponse.TargetStepCfgBean.CfgListBeanX target : config.getCfgList()) {
                targets.add(target.getStepNum());
            }
        }
        Collections.sort(targets);
        return targets;
    }
}
