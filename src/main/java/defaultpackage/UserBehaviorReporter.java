/*
 * Sends a user-behavior string to the server as a fire-and-forget request. The call runs on the IO
 * scheduler and errors go to the shared error handler. The returned subscription is registered
 * with the presenter through addDisposable.
 */
package defaultpackage;

import android.content.Context;
import android.text.TextUtils;

import com.dormelin.go2.bean.request.ReportUserBehaviorRequest;

/**
 * 用户行为上报
 */
public class UserBehaviorReporter extends Presenter<AdListener> implements Marker {

    public UserBehaviorReporter(Context context) {
        super(context);
    }

    public void report(String ub) {
        // Null or empty input sends nothing.
        if (TextUtils.isEmpty(ub)) return;

        ReportUserBehaviorRequest request = new ReportUserBehaviorRequest();
        request.setUb(ub);

        // The server's string response is ignored; failures are handled only by ErrorHandler in
        // doOnError.
        addDisposable(ApiClients.getApi().send(request)
                .subscribeOn(IoScheduler.get())
                .compose(RetrofitClient.getInstance().get())
                .doOnError(ErrorHandler.get())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {

                    }
                }));
    }
}
