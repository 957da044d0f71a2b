package defaultpackage;

import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;

/**
 * Binding a phone number: send the SMS code, then bind with it.
 */
public interface BindPhoneContract {

    void sendVerificationCode(SendMessageRequest params);

    void bindPhone(BoundPhoneRequest params);
}
