/*
 * Implements the phone verification service by passing each request unchanged to the matching call
 * on the phone API client and returning that call's ApiCall.
 */
package defaultpackage;

import com.evvemex.base.framework.BaseResponse;
import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;

public class PhoneVerifyApi implements PhoneVerifyService {

    public ApiCall<BaseResponse<String>> sendMessage(SendMessageRequest request) {
        return ApiClients.phoneApi().sendMessage(request);
    }

    public ApiCall<BaseResponse<String>> bindPhone(BoundPhoneRequest request) {
        return ApiClients.phoneApi().bindPhone(request);
    }
}
