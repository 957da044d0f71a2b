/*
 * Shows the signed-in user's name, coin balance and avatar, with a bottom ad sized from the screen
 * width. The base fragment is expected to call createPresenters, then initView and initData: the
 * first builds the account helper that initView reads user info from, and the ad presenter that
 * initData loads into the container returned by getAdContainerView. A LogoutEvent, delivered on
 * the main thread, finishes the hosting activity.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.bean.response.UserInfo;

import defaultpackage.AccountHelper;
import defaultpackage.AdContainerProvider3;
import defaultpackage.BottomAdView;
import defaultpackage.CacheUtils;
import defaultpackage.ImageLoader;
import defaultpackage.JsonUtil;
import defaultpackage.Logger;
import defaultpackage.Presenter;
import defaultpackage.ScreenUtil;
import defaultpackage.Subscribe;
import defaultpackage.UserSessionManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseMvpFragment implements AdContainerProvider3 {
    @BindView(R.id.a36)
    public TextView tvName;
    @BindView(R.id.a2t)
    public TextView tvMoney;
    @BindView(R.id.kc)
    public ImageView ivHeader;
    @BindView(R.id.fh)
    public FrameLayout adContainerView;

    public BottomAdView wheelAd;
    public AccountHelper userModule;

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        userModule = new AccountHelper(getActivity());
        presenters.add(userModule);
        // Both presenters go into the list handed in by the base class, which drives them from
        // here on; userModule must exist before initView runs or it fails on null.
        wheelAd = new BottomAdView(getActivity(), 120, 2L, "wheelbottomad", "playWheel",
                "wheel", "pageBottom", "playWheel");
        presenters.add(wheelAd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dx;
    }

    @Override
    public int[] getAdMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public void initListener(View rootView) {
    }

    @Override
    public void initView(View rootView) {
        AccountHelper user = userModule;
        UserInfo userInfo = user.getUserInfo();
        Logger.d("DLog", "isnull=====" + (userInfo == null));
        // When getUserInfo returns null nothing is set, so every view keeps what the layout
        // defines.
        if (null != userInfo) {
            Logger.d("DLog", "userInfo=====" + JsonUtil.toJson(userInfo));
            String nickname = userInfo.getName();
            int coins = UserSessionManager.getInstance().getCoins();
            String avatar = userInfo.getHeadimgurl();
            if (!TextUtils.isEmpty(nickname)) {
                // With full names off, a nickname longer than six characters is cut to its first
                // six, so "abcdefghij" shows as "abcdef" while "abc" stays whole.
                if (user.isFullNameShown()) {
                    tvName.setText(nickname);
                } else {
                    tvName.setText(nickname.length() > 6 ? nickname.substring(0, 6) : nickname);
                }
            }
            // The balance is divided by 10000 before formatting with pattern "#.0", so 25000 coins
            // pass 2.5; zero is special-cased to the literal "0" and skips formatting.
            tvMoney.setText(coins == 0 ? "0" : CacheUtils.format(coins / 10000.0D, "#.0"));
            if (TextUtils.isEmpty(avatar)) {
                ivHeader.setImageResource(R.drawable.jr);
            } else {
                ImageLoader.with(PersonalFragment.this)
                        .load(avatar)
                        .into(ivHeader);
            }
        }
    }

    @Override
    public void initData() {
        loadWheelAd();
    }

    public final void loadWheelAd() {
        // The requested height is the width minus 8, so a screen width of 1080 asks for 1040 by
        // 1032.
        int width = ScreenUtil.getScreenWidth() - 40;
        wheelAd.load(getActivity(), width, width - 8);
    }

    @Override
    public ViewGroup getAdContainerView() {
        return adContainerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        Logger.d("DLog", "onLogout......");
        getActivity().finish();
    }

    @OnClick({R.id.u8, R.id.j4})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Settings opens only when the host is a BaseMvpActivity; in any other host this click
        // does nothing.
        if (id == R.id.u8) {
            if (getActivity() instanceof BaseMvpActivity) {
                ((BaseMvpActivity) getActivity()).replaceFragment(null, SettingFragment.newInstance());
            }
        } else {
            // Any id other than the settings one, which in the binding means only the back view,
            // falls through to back handling.
            handleBackPress();
        }
    }

    @Override
    public int getLayoutId5() {
        return R.layout.aw;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdStateChanged(boolean loading, boolean success) {

    }

    @Override
    public void onAdClose() {

    }
}
