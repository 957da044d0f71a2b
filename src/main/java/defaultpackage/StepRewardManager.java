package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.QueryConfigRequest;
import com.dormelin.go2.bean.response.ConfigResponse;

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
}
