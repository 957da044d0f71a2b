/*
 * Shows a full-screen retention dialog that cannot be cancelled, with its layout and behaviour
 * chosen by an integer type passed through the fragment arguments. show() replaces any dialog
 * under the same tag and stores the type. getLayoutId() reads the type back into the type field
 * and picks layout d2 for type 4 or d1 for every other value, and initView() then branches on that
 * same field. Type 4 hosts a bottom ad and closes by posting an ExitEvent. The other types show a
 * reward animation, an action button that posts an ExitEvent, and a leave link that opens
 * ExitAppAdActivity. Every branch logs a RetainShow event tagged with whether this is the first
 * showing.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;

import defaultpackage.AdContainerProvider3;
import defaultpackage.AppStorage;
import defaultpackage.Analytics;
import defaultpackage.BottomAdView;
import defaultpackage.EventBus;
import defaultpackage.ExitEvent;
import defaultpackage.Presenter;
import defaultpackage.ScreenUtil;

import java.util.List;

public class RetailUserDialog extends BaseMvpDialogFragment implements AdContainerProvider3 {

    public Button btnAction;
    public FrameLayout adContainer;
    public TextView tvLeave;
    /**
     * Style selector that stays 0 until getLayoutId() copies the "type_key" argument in; 4 is the
     * ad style, 2 the idiom style, and any other value gets the shake style.
     */
    public int type = 0;
    /**
     * Kept in a field so the type 4 branch of initView() can call loadAd() on the same instance
     * that goes into the presenters list.
     */
    public BottomAdView adLoader;
    public TextView tvHint;


    /**
     * Static accessor the click listeners use to read the type at the moment of the click.
     */
    public static int getType(RetailUserDialog dialog) {
        return dialog.type;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

        adLoader = new BottomAdView(getActivity(),
                127,
                17179869184L,
                "exit_popup",
                null,
                null,
                "pageBottom",
                "getCash"
        );
        presenters.add(adLoader);
    }

    @Override
    public int[] getAdMargins() {
        // Five margin values handed out through AdContainerProvider3; AnswerQuestionFragment
        // returns the same array.
        return new int[]{85, 0, 30, 0, 4};
    }




    @Override
    public void initView(final View view) {
        // Stretches the dialog window to the full screen width and height with no decor padding,
        // so the layout covers the whole display.
        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth();
        lp.height = ScreenUtil.getScreenHeight();
        window.setAttributes(lp);


        // With cancel disabled, the back key and outside taps do not dismiss the dialog; only the
        // button handlers in each branch call dismissAllowingStateLoss().
        setCancelable(false);


        // Ad style: the fh container is stored so getAdContainerView() can return it; for every
        // other type adContainer stays null.
        if (4==type){
            adContainer = (FrameLayout) view.findViewById(R.id.fh);
            View btnClose = view.findViewById(R.id.c4);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Analytics.onEvent("RetainiknowClick");
                    // Closing the ad style posts an ExitEvent with close set to true and then
                    // dismisses; dismissAllowingStateLoss does not throw if the host has already
                    // saved its state.
                    EventBus bus = EventBus.getDefault();
                    ExitEvent event = new ExitEvent();
                    event.setClose(true);
                    bus.post(event);
                    dismissAllowingStateLoss();
                }
            });

            // The ad is requested at the screen width in dp and at 16 less, e.g. a 360 dp screen
            // gives 360 and 344.
            int adWidth = ScreenUtil.getScreenWidthDp();
            adLoader.loadAd(getActivity(), adWidth, adWidth - 16);
            // consumeFirstKey returning true is reported as "Firstin" and false as "UnFirstin";
            // each style uses its own key, so first-showing status is tracked per style.
            String keyIfFirst =  AppStorage.consumeFirstKey("GoLdCoinRetain_ifFirst") ? "Firstin" : "UnFirstin";
            Analytics.onEvent("RetainShow","ifFirst", keyIfFirst,"RetainStyle","GoLdCoinRetain");

        }else{
            btnAction = (Button) view.findViewById(R.id.c3);
            tvLeave = (TextView) view.findViewById(R.id.a0g);
            tvHint = (TextView) view.findViewById(R.id.a5y);
            // This local reads the same view id c3 as the field, so both refer to one button.
            Button btnAction = (Button) view.findViewById(R.id.c3);
            LottieAnimationView lavReward = (LottieAnimationView) view.findViewById(R.id.kn);
            // The hint shows only for the idiom style; INVISIBLE rather than GONE keeps its space
            // in the layout.
            int hintVisibility = 2 == type ? View.VISIBLE : View.INVISIBLE;
            tvHint.setVisibility(hintVisibility);
            VdsAgent.onSetViewVisibility(tvHint, hintVisibility);

            if (2 == type) {
                lavReward.setImageDrawable(getResources().getDrawable(R.drawable.nn));
                btnAction.setText("领取188金币奖励");
                tvLeave.setText("残忍离开");
                String keyIfFirst =  AppStorage.consumeFirstKey("IdiomRetain_ifFirst") ? "Firstin" : "UnFirstin";
                Analytics.onEvent("RetainShow","ifFirst", keyIfFirst,"RetainStyle","IdiomRetain");

            } else {

                // Shake style: the button is moved 38 dp from the top and the animation view is
                // enlarged to a 234 dp square that loops shake_data.json.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) btnAction.getLayoutParams();
                params.topMargin = ScreenUtil.dp2px(38f);
                btnAction.setLayoutParams(params);

                lavReward.setAnimation("shake_data.json");

                ViewGroup.LayoutParams layoutParams = lavReward.getLayoutParams();
                layoutParams.width = ScreenUtil.dp2px(234f);
                layoutParams.height = ScreenUtil.dp2px(234f);
                lavReward.setLayoutParams(layoutParams);

                lavReward.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lavReward.loop(true);
                lavReward.playAnimation();

                btnAction.setText("打开红包");
                tvLeave.setText("下次再来");
                String keyIfFirst = AppStorage.consumeFirstKey("ShakeRetain_ifFirst") ? "Firstin" : "UnFirstin";
                Analytics.onEvent("RetainShow","ifFirst", keyIfFirst, "RetainStyle","ShakeRetain");

            }

            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The click event name and closeType follow the same split: type 2 gives
                    // closeType 1, and every other type gives closeType 2.
                    Analytics.onEvent((2 == getType(RetailUserDialog.this) ? "RetainIdiomReClick" : "RetainShakeRedPackClick"));
                    int closeType = 2 == getType(RetailUserDialog.this)
                            ? 1 : 2;

                    EventBus bus = EventBus.getDefault();
                    ExitEvent event = new ExitEvent();
                    event.setCloseType(closeType);
                    bus.post(event);
                    dismissAllowingStateLoss();
                }
            });

            tvLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Analytics.onEvent((2 == getType(RetailUserDialog.this) ? "RetainleaveClick" : "RetainnexttimeClick"));

                    // Leaving opens ExitAppAdActivity first and dismisses the dialog afterwards.
                    Intent intent = new Intent(getActivity(), ExitAppAdActivity.class);
                    startActivity(intent);
                    dismissAllowingStateLoss();
                }
            });
        }
    }




    @Override
    public int getLayoutId() {

        // The type is read only here, so initView() sees the argument only if getLayoutId() has
        // already run; missing arguments or a missing key leave it at 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type_key", 0);
        }

        if (type==4){
            return R.layout.d2;
        }

        return R.layout.d1;
    }

    @Override
    public ViewGroup getAdContainerView() {
        // Null unless the type 4 branch of initView() has run.
        return adContainer;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdVisibilityChanged(boolean visible, boolean isReady) {

    }


    public static RetailUserDialog show(FragmentManager manager, int type) {
        // Any dialog already under this tag is removed first, so a second call replaces the
        // earlier dialog instead of adding another.
        Fragment dialogFragment = manager.findFragmentByTag("RetailUserDialog");
        if (dialogFragment != null) {
            manager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
        }
        RetailUserDialog dialog = new RetailUserDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        dialog.setArguments(bundle);

        dialog.show(manager, "RetailUserDialog");
        // VdsAgent is told about the shown dialog, matching the VdsAgent hooks in the click
        // listeners.
        VdsAgent.showDialogFragment(dialog, manager, "RetailUserDialog");
        return dialog;
    }
}
