package defaultpackage;

import com.dormelin.go2.bean.request.ReportUserBehaviorRequest;
import com.evvemex.base.framework.BaseResponse;

/**
 * The red-bag coin calls and the behaviour report, under the names the reward screens use; they
 * reach ApiService's paths.
 */
public interface AppApi extends RedBagService {

    @Endpoint("/web-service/userBehavior/report")
    ApiCall<BaseResponse<String>> send(@RequestBody ReportUserBehaviorRequest request);
}
