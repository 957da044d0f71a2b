/*
 * Fetches the signed-in user's withdrawal records for a CashRecordView: loadData sends the user's
 * uuid and the app name, moves the answer to the main thread, unwraps it through handleResult and
 * hands the records to the view.
 */
package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.GetNewRewardRequest;

/**
 * The withdrawal history: the user's withdrawals from the server.
 */
public class RecordPresenter extends Presenter<CashRecordView> {

    public RecordPresenter(Context context) {
        super(context);
    }

    public void loadData() {
        GetNewRewardRequest request = new GetNewRewardRequest();
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        request.setAppname(AppContext.getAppName());
        addDisposable(ApiClients.getApiService().getWithdrawRecords(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(records -> getView().showRecords(records), e -> {
                    // On a failure the view gets the error's display message and is then put in
                    // its empty state.
                    getView().onFailure(RetrofitClient.toApiException(e).getDisplayMessage());
                    getView().showEmpty();
                }));
    }
}
