package defaultpackage;

import com.dormelin.go.R;

/**
 * The phone-binding screen as PhoneBindPresenter sees it: it shows messages, counts down once a
 * code is sent, and closes once the phone is bound.
 */
public interface BindPhoneView {

    void startCountDown();

    void finish();

    default void onCodeSent() {
        startCountDown();
    }

    default void showToast(String message) {
        ToastUtil.show(message);
    }

    default void showDefaultError() {
        ToastUtil.show(R.string.toast_api_error);
    }
}
