package defaultpackage;

import android.animation.ValueAnimator;
import android.content.Context;

import com.dormelin.go2.bean.request.GoldPayAccountListRequest;

/**
 * The walk page's steps and withdraw tiers: the day the page's step state belongs to, today's
 * steps from the step service's count (less the day's baseline once it is set, plus the sensor's
 * offset while it is on), counted up on the page's gauge, the steps already rewarded today, and
 * the WeChat withdraw tiers.
 */
public class GoldPayAccountPresenter extends Presenter<GoldPayCallback> {

    private ValueAnimator stepAnimation;
    private int shownSteps;

    public GoldPayAccountPresenter(Context context) {
        super(context);
    }

    /**
     * The day the stored step state belongs to, or null before the first.
     */
    public String getAccountName() {
        return AppStorage.getWalkPageTime();
    }

    public void selectAccount(String day) {
        AppStorage.setWalkPageTime(day);
    }

    /**
     * The steps already rewarded today.
     */
    public int getSelectedIndex() {
        return AppStorage.getRewardedSteps();
    }

    /**
     * Today's steps as the page shows them; the gauge counts up (or down) to them.
     */
    public int computeSteps(int serviceSteps, String source, int baseStepCount, boolean newDay,
                            int stepOffset, boolean sensorEnabled) {
        int steps = Math.max(0, serviceSteps - (newDay ? baseStepCount : 0)) + (sensorEnabled ? stepOffset : 0);
        Logger.d("GoldPayAccountPresenter", source + " steps " + steps);
        cancelAnimation();
        stepAnimation = ValueAnimator.ofInt(shownSteps, steps);
        stepAnimation.setDuration(500);
        stepAnimation.addUpdateListener(animation -> {
            shownSteps = (int) animation.getAnimatedValue();
            if (getView() != null) {
                getView().onStatus(shownSteps);
            }
        });
        stepAnimation.start();
        return steps;
    }

    public void cancelAnimation() {
        if (stepAnimation != null) {
            stepAnimation.cancel();
            stepAnimation = null;
        }
    }

    /**
     * The WeChat withdraw tiers, for the page's withdraw state.
     */
    public void loadAccountList() {
        addDisposable(ApiClients.getApiService().getGoldPayAccountList(new GoldPayAccountListRequest())
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(accounts -> {
                    if (getView() != null) {
                        getView().onAccountsLoaded(accounts);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().onFailure(RetrofitClient.toApiException(e).getDisplayMessage());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        cancelAnimation();
        super.onDestroy();
    }
}
