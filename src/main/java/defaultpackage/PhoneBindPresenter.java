/*
 * Presenter that sends a verification code and binds a phone number through PhoneVerifyApi,
 * updating the view and reporting analytics events. Each request passes through
 * IoScheduler.create() and UserInfoProvider's bind() transformer, is subscribed with success and
 * error consumers, and is registered through addDisposable. The error paths sort ApiException
 * codes into one of three analytics reports.
 */
package defaultpackage;

import android.content.Context;
import android.text.TextUtils;

import com.components.NetworkChangeReceiver;
import com.evvemex.base.http.Exception.ApiException;
import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;

public class PhoneBindPresenter extends Presenter<BindPhoneView> implements BindPhoneContract {

    public PhoneVerifyApi requestBuilder;

    public PhoneBindPresenter(Context context) {
        super(context);
        requestBuilder = new PhoneVerifyApi();
    }


    /**
     * On success the view shows a toast and then gets onCodeSent. On failure the toast always
     * appears, but analytics are sent only for ApiException; any other Throwable ends after the
     * toast.
     */
    public void sendVerificationCode(SendMessageRequest params) {
        addDisposable(requestBuilder.sendMessage(params)
                .transform(IoScheduler.create())
                .transform(UserInfoProvider.getInstance().bind())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        // 短信发送成功，给予toast提示
                        getView().showToast("发送验证码成功");
                        getView().onCodeSent();
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        // 短信发送失败，给予toast提示，上传BI
                        getView().showToast("发送验证码失败");

                        // The returns make the cases exclusive, so each ApiException yields
                        // exactly one report: code 1001, code 1002 while
                        // NetworkChangeReceiver.connected is false, or a generic report. A 1002
                        // while connected falls through to the generic report, whose reason is the
                        // display message or "unknown" when that is empty.
                        if (ex instanceof ApiException) {
                            ApiException apiException = (ApiException) ex;
                            if ("1001".equals(apiException.getCode())) {//Json解析失败
                                // 上传BI
                                Analytics.report("apiAnalysisError", "apiName", "sendCode", "reason", "json_error");
                                return;
                            }
                            if ("1002".equals(apiException.getCode()) && !NetworkChangeReceiver.connected) { //手机没有网络
                                // 上传BI
                                Analytics.report("apiException", "code", apiException.getCode(), "apiName", "sendCode", "reason", "本地网络不可用");
                                return;
                            }
                            String reason = TextUtils.isEmpty(apiException.getDisplayMessage()) ? "unknown" : apiException.getDisplayMessage();
                            // 上传BI
                            Analytics.report("apiException", "code", apiException.getCode(), "apiName", "sendCode", "reason", reason);
                        }
                    }
                }));
    }

    /**
     * Success shows a toast, finishes the view and reports bindSuccess, in that order.
     */
    public void bindPhone(BoundPhoneRequest params) {
        addDisposable(requestBuilder.bindPhone(params)
                .transform(IoScheduler.create())
                .transform(UserInfoProvider.getInstance().bind())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        // 手机号绑定成功, 上传BI
                        getView().showToast("绑定手机成功");
                        getView().finish();
                        Analytics.report("bindSuccess");
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable ex) throws Exception {
                        // 手机号绑定失败，上传BI
                        if (ex instanceof ApiException) {
                            ApiException apiException = (ApiException) ex;
                            // For ApiException the display message is shown when present,
                            // otherwise the view's default error; failures of any other type show
                            // nothing.
                            if (!TextUtils.isEmpty(apiException.getDisplayMessage())) {
                                getView().showToast(apiException.getDisplayMessage());
                            } else {
                                getView().showDefaultError();
                            }
                            // Same three-way classification as sendVerificationCode, written as
                            // if/else instead of early returns and tagged with apiName boundPhone.
                            if ("1001".equals(apiException.getCode())) {//Json解析失败
                                // 上传BI
                                Analytics.report("apiAnalysisError", "apiName", "boundPhone", "reason", "json_error");
                            } else if ("1002".equals(apiException.getCode()) && !NetworkChangeReceiver.connected) { //手机没有网络
                                // 上传BI
                                Analytics.report("apiException", "code", apiException.getCode(), "apiName", "boundPhone", "reason", "本地网络不可用");
                            } else {
                                String reason = TextUtils.isEmpty(apiException.getDisplayMessage()) ? "unknown" : apiException.getDisplayMessage();
                                // 上传BI
                                Analytics.report("apiException", "code", apiException.getCode(), "apiName", "boundPhone", "reason", reason);
                            }
                        }
                        // Runs for every failure, ApiException or not, so each failed bind
                        // produces a bindFailed event carrying ex.toString().
                        Analytics.report("bindFailed", "bindFailed", ex.toString());
                    }
                }));
    }
}
