package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.request.RedBagCoinRequest;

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
        addDisposable(repository.requestNewUserRedBag(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(data -> getView().onNewUserBagResult(data), this::fail));
    }

    public void requestCoin(String ub) {
        RedBagCoinRequest request = new RedBagCoinRequest();
        request.setUb(ub);
        addDisposable(repository.requestRedBagCoin(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(data -> getView().onRedBagCoinResult(data), this::fail));
    }

    private void fail(Throwable e) {
        Object view = getView();
        if (view instanceof AdCallback) {
            ((AdCallback) view).onError(e);
        }
    }
}
