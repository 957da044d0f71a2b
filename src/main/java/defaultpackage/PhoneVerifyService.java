package defaultpackage;

import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;
import com.evvemex.base.framework.BaseResponse;

/**
 * The calls that bind a phone number: sending the SMS code, then binding with it (ApiService's
 * sendCode and bindPhone).
 */
public interface PhoneVerifyService {

    @Endpoint("/user-service/phone/sendCode")
    @Headers("url_name:user")
    ApiCall<BaseResponse<String>> sendMessage(@RequestBody SendMessageRequest request);

    @Endpoint("/user-service/phone/boundPhone")
    @Headers("url_name:user")
    ApiCall<BaseResponse<String>> bindPhone(@RequestBody BoundPhoneRequest request);
}
