package defaultpackage;

import com.dormelin.go2.bean.event.OtherDeviceLoginEvent;
import com.evvemex.base.framework.BaseResponse;
import com.evvemex.base.http.Exception.ApiException;
import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Reads the server's answers: handleResult() turns a BaseResponse into its data when the code is
 * "200", and into an ApiException with the server's code and message otherwise (code "1010", the
 * account signed in on another device, also posts OtherDeviceLoginEvent); errors() turns
 * any failure into an ApiException: "1001" when the answer can't be read, "1002" when the network
 * fails.
 */
public final class RetrofitClient {

    public static final String CODE_SUCCESS = "200";
    public static final String CODE_PARSE_ERROR = "1001";
    public static final String CODE_NETWORK_ERROR = "1002";
    public static final String CODE_UNKNOWN_ERROR = "1000";
    public static final String CODE_OTHER_DEVICE_LOGIN = "1010";

    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Hands on the data of a successful answer (nothing, when it carries none).
     */
    public <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap((BaseResponse<T> response) -> {
            if (!CODE_SUCCESS.equals(response.getCode())) {
                if (CODE_OTHER_DEVICE_LOGIN.equals(response.getCode())) {
                    EventBus.getDefault().post(new OtherDeviceLoginEvent());
                }
                return Observable.<T>error(new ApiException(response.getCode(), response.getMsg()));
            }
            T data = response.getData();
            return data == null ? Observable.<T>empty() : Observable.just(data);
        }).compose(this.<T>errors());
    }

    public <T> ObservableTransformer<BaseResponse<T>, T> get() {
        return handleResult();
    }

    public <T> ObservableTransformer<T, T> errors() {
        return upstream -> upstream.onErrorResumeNext((Throwable e) -> Observable.<T>error(toApiException(e)));
    }

    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException) {
            return new ApiException(CODE_PARSE_ERROR, String.valueOf(e.getMessage()), "数据解析失败");
        }
        if (e instanceof IOException) {
            return new ApiException(CODE_NETWORK_ERROR, String.valueOf(e.getMessage()), "网络连接失败，请检查网络");
        }
        return new ApiException(CODE_UNKNOWN_ERROR, String.valueOf(e), "未知错误");
    }
}
