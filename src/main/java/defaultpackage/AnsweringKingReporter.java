/*
 * Sends one user-behavior report tagged "fun_answering_king" through the API client, composed with
 * the IO scheduler, the user-info scheduler and the shared error handler.
 */
package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.ReportUserBehaviorRequest;

/**
 * 答题王入口上报
 */
public class AnsweringKingReporter extends Presenter<AdCloseListener> implements Reporter{

    public AnsweringKingReporter(Context context) {
        super(context);
    }

    public void reportBehavior() {
        //答题王入口上报
        ReportUserBehaviorRequest reportUserBehaviorRequest = new ReportUserBehaviorRequest();
        reportUserBehaviorRequest.setUb("fun_answering_king");
        // The reply string is discarded; the subscription is passed to addDisposable so the
        // presenter tracks it.
        addDisposable(ApiClients.getInstance().reportUserBehavior(reportUserBehaviorRequest)
                .compose(IoSchedulerProvider.getScheduler())
                .compose(UserInfoProvider.getInstance().getScheduler())
                .compose(ErrorHandler.getErrorHandler())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                    }
                }));
    }
}
