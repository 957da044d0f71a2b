package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.DoubleCoinRequest;

/**
 * Doubles a reward after its video (TEMPORARY until the games' double-coin presenter is in).
 */
public class TaskBoxPresenter extends Presenter<Object> {

    public TaskBoxPresenter(Context context) {
        super(context);
    }

    public void requestDoubleReward(int coins, String title, int multiple) {
        addDisposable(ApiClients.getApiService().doubleCoin(new DoubleCoinRequest())
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(response -> Logger.d("TaskBoxPresenter", title + " " + coins * multiple),
                        e -> Logger.w("TaskBoxPresenter", "double failed: " + e)));
    }
}
