package defaultpackage;

import android.content.Context;

import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.request.SignInDetailedRequest;
import com.dormelin.go2.bean.request.SignInRequest;
import com.evvemex.base.framework.BaseResponse;

/**
 * The daily sign-in, once its reward ad is watched: the sign itself (through the new-user reward
 * call, type 2, or through /web-service/walk/sign, which also signs a missed day of the list)
 * and the seven-day list (/web-service/walk/getSignList). A screen that is an
 * AdContainerProvider2 hears the answers and is shown a failure's message; another screen (the
 * home, which loads the list at its start) hears nothing.
 */
public class SignInAdLoader extends Presenter<AdContainerProvider2> {

    public SignInAdLoader(Context context) {
        super(context);
    }

    /**
     * Signs today through the new-user reward call of this type (2 is the sign-in).
     */
    public void loadAd(int type, String ub) {
        NewUserRedBagRequest request = new NewUserRedBagRequest();
        request.setType(type);
        send(ApiClients.getApiService().newUserReward(request), data -> screen().onNewUserRedBag(data));
    }

    /**
     * Signs this day of the list (0 for today); the day picked for a make-up sign is then
     * forgotten.
     */
    public void loadAd(String ub, int day) {
        SignInRequest request = new SignInRequest();
        request.setDays(day);
        RedBagConfig.getInstance().setSelectedIndex("0");
        send(ApiClients.getApiService().sign(request), data -> screen().onSignInSuccess(data));
    }

    /**
     * Loads the seven-day list.
     */
    public void refresh() {
        send(ApiClients.getApiService().getSignList(new SignInDetailedRequest()),
                data -> screen().onSignInDetailLoaded(data));
    }

    public void load() {
        refresh();
    }

    /**
     * Makes the call; its answer goes to the sign-in screen, if one listens.
     */
    private <T> void send(ApiCall<BaseResponse<T>> call, ThrowingConsumer<T> onAnswer) {
        addDisposable(call.transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().<T>handleResult())
                .subscribe(data -> {
                    if (screen() != null) {
                        onAnswer.accept(data);
                    }
                }, this::fail));
    }

    private AdContainerProvider2 screen() {
        Object view = getView();
        return view instanceof AdContainerProvider2 ? (AdContainerProvider2) view : null;
    }

    private void fail(Throwable e) {
        if (screen() instanceof AdCallback) {
            ((AdCallback) screen()).onFailure(RetrofitClient.toApiException(e).getDisplayMessage());
        }
    }
}
