package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.response.ConfigResponse;

/**
 * The step targets a user can pick, from the step config of the config query's answer.
 */
public class StepRewardManager extends Presenter<Object> {

    public StepRewardManager(Context context) {
        super(context);
    }

    public ConfigResponse.TargetStepCfgBean getStepConfig() {
        return AppStorage.getConfigResponse().getTargetStepCfg();
    }
}
