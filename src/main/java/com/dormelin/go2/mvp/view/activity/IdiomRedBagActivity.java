/*
 * Idiom red bag screen whose intent extra "type", read as 0 when missing, is passed to
 * IdiomRedBagFragment and also selects the result mode. Type 2 has BaseRedBagActivity call
 * onResultReady, which here just finishes; other types get the RedBagResultFragment. The amount is
 * fixed at 512, and the screen finishes on back or when the red bag is closed.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.fragment.IdiomRedBagFragment;

public class IdiomRedBagActivity extends BaseRedBagActivity {

    public static void launch(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        launchActivityWithExtras(context, IdiomRedBagActivity.class, bundle);
    }

    public int redBagType;

    @Override
    public BaseMvpFragment createFragment() {
        // isInlineResult reads this field, so its answer reflects the intent only after
        // createFragment has run.
        redBagType = getIntent().getIntExtra("type",0);
        return IdiomRedBagFragment.newInstance(redBagType);
    }

    @Override
    public long getRedBagAmount() {
        return 512;
    }

    @Override
    public boolean isInlineResult() {
        return redBagType == 2;
    }

    @Override
    public void showFallback() {
    }

    @Override
    public void onResultReady(long amount, String adId, String scenes) {
        // With inline results the screen closes instead of showing a result; amount, adId and
        // scenes are not used.
        finish();
    }

    @Override
    public void onRedBagClosed(int action) {
        finish();
    }

    @Override
    public boolean isExitAllowed() {
        return true;
    }


}
