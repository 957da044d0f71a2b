/*
 * A reward popup shown after sign-in, built on BaseRedBagFragment by supplying its hooks: the
 * layout, the ad container, the names and type the base class asks for, and the countdown
 * callbacks. initView marks the sign-in red bag in AppStorage, starts the animation on the open
 * image and logs a show event tagged Firstin or UnFirstin from shouldShowOnce. initData then
 * requests a feed ad through redBagModel and writes a colored reward prompt whose wording depends
 * on the gold status from RedBagConfig.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.utils.ColorfulText;

import defaultpackage.Analytics;
import defaultpackage.AppStorage;
import defaultpackage.Logger;
import defaultpackage.RedBagConfig;

public class SingInRedBagFragment extends BaseRedBagFragment {
    @BindView(R.id.l7)
    public ImageView ivOpen;
    @BindView(R.id.fh)
    public FrameLayout mFlAdContainer;
    @BindView(R.id.a5u)
    public TextView tvTimer;
    @BindView(R.id.jn)
    public ImageView ivClose;
    @BindView(R.id.dt)
    public ColorfulText mPrompt;

    public static SingInRedBagFragment newInstance() {
        Bundle bundle = new Bundle();
        SingInRedBagFragment fragment = new SingInRedBagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPopupName() {
        return "SignRewardResultPopup";
    }

    @Override
    public String getSourceName() {
        return "SignRewardResultPopup";
    }

    @Override
    public long getRedBagType() {
        return 4;
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        AppStorage.markSignInRedBag();

        playRedBagAnimation(ivOpen);

        boolean shouldShowFirstInTx = shouldShowOnce();
        String ifFirst = shouldShowFirstInTx ? "Firstin" : "UnFirstin";
        Analytics.onEvent("HomePageSignRedPacketShow", "ifFirst", ifFirst);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    public void initData() {
        super.initData();
        Logger.d("SingInRedBag", "load -- 封面 底部信息流广告");
        // The prompt does not depend on this ad request, so it is written straight after it in the
        // same call.
        redBagModel.loadAd(getActivity(), 1, false, true, null);
        showRewardPrompt();
    }

    @OnClick({R.id.l7, R.id.jn})
    public void onViewClicked(View view) {
        // The open image takes the close() path; the close image and any other id fall through to
        // finish(), so only R.id.l7 reaches close().
        switch (view.getId()) {
            case R.id.l7:
                close();
                break;
            case R.id.jn:
            default:
                finish();
                break;
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlAdContainer;
    }


    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public void onCountdownTick(long timeLeft) {
        // Countdown display is gated by AppStorage; when it is off, ticks leave tvTimer untouched.
        // When on, a timeLeft of 5 shows "5s".
        if (AppStorage.isCountdownEnabled()) {
            tvTimer.setVisibility(View.VISIBLE);
            // VdsAgent is told of each tvTimer visibility change alongside the real setVisibility
            // call.
            VdsAgent.onSetViewVisibility(tvTimer, View.VISIBLE);
            tvTimer.setText(timeLeft + "s");
        }
    }

    @Override
    public void onTimeout() {
        // On timeout the timer text is hidden and ivClose shown, but only with the countdown
        // enabled; otherwise neither view changes here.
        if (AppStorage.isCountdownEnabled()) {
            tvTimer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTimer, View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return false;
    }

    /**
     * 显示奖励提示
     */
    public final void showRewardPrompt() {
        // Amounts and multipliers are drawn in gold at size 22 and the words around them in white
        // at size 20. Status "1" and "5"/"7" end with a 100 amount, "3"/"6" with 1000, and "2"/"4"
        // list two multipliers; any other status appends nothing.
        String goldStatus = RedBagConfig.getInstance().getGoldStatus();
        String normalColor = "#FFFFFF";
        String goldColor = "#F9D85C";
        int normalColorInt = Color.parseColor(normalColor);
        int goldColorInt = Color.parseColor(goldColor);

        // equals is called on goldStatus itself, so the value from RedBagConfig must be non-null
        // here.
        if (goldStatus.equals("1")) {
            // Each piece is added with append and closed with commit before the next append
            // starts.
            mPrompt.append("最高", normalColorInt, 20)
                    .commit()
                    .append("100", goldColorInt, 22)
                    .commit()
                    .append("元", normalColorInt, 20);
        } else if (goldStatus.equals("2") || goldStatus.equals("4")) {
            // The newline inside a piece splits this prompt onto two lines.
            mPrompt.append("双", goldColorInt, 22)
                    .commit()
                    .append("倍/", normalColorInt, 20)
                    .commit()
                    .append("3", goldColorInt, 22)
                    .commit()
                    .append("倍金币卡\n", normalColorInt, 20)
                    .commit()
                    .append("领取金币翻倍", normalColorInt, 20);
        } else if (goldStatus.equals("3") || goldStatus.equals("6")) {
            mPrompt.append("最高", normalColorInt, 20)
                    .commit()
                    .append("1000", goldColorInt, 22)
                    .commit()
                    .append("金币", normalColorInt, 20);
        } else if (goldStatus.equals("5") || goldStatus.equals("7")) {
            mPrompt.append("5", goldColorInt, 22)
                    .commit()
                    .append("倍红包/", normalColorInt, 20)
                    .commit()
                    .append("7", goldColorInt, 22)
                    .commit()
                    .append("倍红包\n", normalColorInt, 20)
                    .commit()
                    .append("最高", normalColorInt, 20)
                    .commit()
                    .append("100", goldColorInt, 22)
                    .commit()
                    .append("元", normalColorInt, 20);
        }
    }
}
