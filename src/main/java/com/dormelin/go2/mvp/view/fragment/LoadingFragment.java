/*
 * A loading dialog that loops a Lottie animation from the app's assets while something else works.
 * It uses a custom dialog style, and touching outside the dialog does not dismiss it.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseDialogFragment;
import com.dormelin.go.R;

public class LoadingFragment extends BaseDialogFragment {

    public LottieAnimationView lottieView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ez);
    }

    @Override
    public void initListener(View root) {

    }

    @Override
    public void initView(View root) {

        getDialog().setCanceledOnTouchOutside(false);

        lottieView = root.findViewById(R.id.ov);
        // The asset references inside loading.json are resolved against this folder, so both must
        // be present in the assets.
        lottieView.setImageAssetsFolder("loadingimages");
        lottieView.setAnimation("loading.json");
        // The animation loops until the dialog is dismissed.
        lottieView.loop(true);
        lottieView.playAnimation();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dn;
    }

}
