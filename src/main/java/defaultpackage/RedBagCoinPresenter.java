package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.request.RedBagCoinRequest;
import com.evvemex.base.framework.BaseResponse;

/**
 * Credits a red bag's coins through the server: the new-user and sign-in rewards through
 * /web-service/walk/newUserReward (type 1 and 2), every other red bag through
 * /web-service/walk/addV2 under its behaviour name (ub). The screen hears the answer, or, on a
 * failure, onError.
 */
public class RedBagCoinPresenter extends Presenter<AdListener3> {

    private final RedBagRepository repository;

    public RedBagCoinPresenter(Context context) {
        super(context);
        repository = new RedBagRepository(context);
    }

    public void requestCoin(int type, String ub) {
        NewUserRedBagRequest request = new NewUserRedBagRequest();
        request.setType(type);
        send(repository.requestNewUserRedBag(request), data -> getView().onNewUserBagResult(data));
    }

    public void requestCoin(String ub) {
        RedBagCoinRequest request = new RedBagCoinRequest();
        request.setUb(ub);
        send(repository.requestRedBagCoin(request), data -> getView().onRedBagCoinResult(data));
    }

    private <T> void send(ApiCall<BaseResponse<T>> call, ThrowingConsumer<T> onAnswer) {
        addDisposable(call.transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().<T>handleResult())
                .subscribe(onAnswer, this::fail));
    }

    private void fail(Throwable e) {
        Object view = getView();
        if (view instanceof AdCallback) {
            ((AdCallback) view).onError(e);
        }
    }
}
