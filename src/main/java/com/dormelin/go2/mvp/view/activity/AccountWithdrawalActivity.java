/*
 * Runs the withdrawal screen. It shows the coin balance and its cash value, a grid of withdrawal
 * amounts and a rotating line of notice texts, and hides the withdraw button until the user is
 * logged in. initViews wires the grid and loads the balance; showWithdrawalItems fills the grid; a
 * tap on the withdraw button checks login, selection and order, then passes through an ad gate
 * before a request or a deferred success dialog. Login, logout and close events from the event bus
 * update the screen or close it. The balance and selection fields are read by the button check and
 * are changed by the success callbacks.
 */
package com.dormelin.go2.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.components.BaseMvpActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.enumlation.CoinRecordFromWhere;
import com.dormelin.go2.bean.event.LoginEvent;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.bean.response.GoldPayAccountResponse;
import com.dormelin.go2.mvp.view.fragment.PersonalFragment;
import com.dormelin.go2.mvp.view.fragment.WithdrawalExplainFragment;
import com.dormelin.go2.mvp.view.fragment.WithdrawalSuccessFragment;

import defaultpackage.AccountLoginManager;
import defaultpackage.AdCallback2;
import defaultpackage.AdLoadController;
import defaultpackage.AdManagerFactory;
import defaultpackage.Analytics;
import defaultpackage.BaseItemAdapter;
import defaultpackage.CacheUtils;
import defaultpackage.CashWithdrawEvent;
import defaultpackage.CloseWithdrawEvent;
import defaultpackage.CoinRecordReporter;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.ConsentManager;
import defaultpackage.DelayedTask;
import defaultpackage.DeviceRiskChecker;
import defaultpackage.EventBusManager;
import defaultpackage.EventSubscribe;
import defaultpackage.Logger;
import defaultpackage.Presenter;
import defaultpackage.PlayRecordManager;
import defaultpackage.ToastUtil;
import defaultpackage.UserSessionManager;
import defaultpackage.WithdrawAdapter;
import defaultpackage.WithdrawItem;
import defaultpackage.WithdrawTexts;
import defaultpackage.WithdrawalView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AccountWithdrawalActivity extends BaseMvpActivity implements WithdrawalView, AdCallback2
{
    @BindView(R.id.a7y)
    public View mWithdrawalBtn;

    @BindView(R.id.zq)
    public TextView      mTvBalance;        // 可兑换金币
    @BindView(R.id.a2t)
    public TextView      mTvMoney;          // 可提现金额
    @BindView(R.id.a7_)
    public TextView      mTvWithdrawText;
    @BindView(R.id.rn)
    public RecyclerView  rcWithdrawal;      // 可选提现的选项
    @BindView(R.id.v1)
    public RelativeLayout mRlWxLogin;       // 微信登录按钮

    /**
     * Added as a presenter in createPresenters and then used in initViews, so it is null until the
     * presenter list has been built.
     */
    public AccountLoginManager loginManager;

    /**
     * Before a withdrawal request is made, the tap is run through this controller's loadAndShow.
     * It is built with the same key 8 that the coin event and the play record use.
     */
    public AdLoadController                   loginGate;             // 需广告验证
    public WithdrawAdapter  adapter;
    public int              balance;                               // 余额
    public int              from;

    @BindView(R.id.ys)
    public TextSwitcher    mTextSwitcher;
    /**
     * Counts up from 0 toward textList.size() as the texts rotate, and switchTask resets it to 0
     * when it reaches the size.
     */
    public int     textIndex  = 0;
    /**
     * Posts the text rotation and the delayed first text on the main thread. The same instance
     * must be used so that removeCallbacks can cancel a queued switchTask.
     */
    public Handler handler    = new Handler();
    public boolean isSwitching = false;
    public List<String> textList = new ArrayList<>();
    @BindView(R.id.mf)
    public ImageView       mIvSwitcher;

    @BindView(R.id.p9)
    public LottieAnimationView mLottieAnimationView;

    /**
     * Puts "from" and "entrance" into the extras that initViews reads back; an Intent without them
     * gets 0 and null there.
     */
    public static void startActivity(Context context, int from, String entrance) {
        Intent intent=new Intent(context, AccountWithdrawalActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.aw;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.x2).init();
    }

    /**
     * removeAllAnimatorListeners runs before a listener is added, so repeated calls from
     * refreshLoginState don't pile up listeners.
     */
    public final void playLoginAnimation() {
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.setAnimation("login_lottie/data.json");
        mLottieAnimationView.setImageAssetsFolder("login_lottie/");
        mLottieAnimationView.useHardwareAcceleration();
        mLottieAnimationView.removeAllAnimatorListeners();
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        mLottieAnimationView.playAnimation();
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animation loops until
        // refreshLoginState cancels it after login.
        mLottieAnimationView.setRepeatCount(-1);

    }

    @Override
    public int[] getViewMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // Both presenters go into the list the base activity manages, and loginManager must exist
        // before initViews calls init and refresh on it.
        loginManager = new AccountLoginManager(this);
        presenters.add(loginManager);
        loginGate = AdManagerFactory.getInstance().createAdLoadController(8L, "withdrawalRed", "withdrawalRed");
        presenters.add(loginGate);
    }

    /**
     * 开始切换文案
     */
    public void startTextSwitch() {

        // The switcher icon is shown even when there is no text to rotate.
        if(mIvSwitcher.getVisibility()!=View.VISIBLE){
            mIvSwitcher.setVisibility(View.VISIBLE);
        }

        if(textList.size()>1) {
            // The removal comes first so that only one switchTask is queued, even when this is
            // called from onResume and from the task itself.
            handler.removeCallbacks(switchTask);
            isSwitching = true;
            handler.postDelayed(switchTask,3000);
        }

    }

    /**
     * Each run shows the next text and then calls startTextSwitch, which queues the next run 3
     * seconds later. With 3 texts, textIndex goes 1, 2, 3 and shows texts 1, 2, 0; at 3 it resets
     * to 0, so the cycle repeats.
     */
    public final Runnable switchTask = new Runnable()    {
        @Override
        public void run() {

            // A run may already be queued when stopTextSwitch clears the flag, and this check
            // makes that run do nothing.
            if (!isSwitching) {
                return;
            }
            textIndex++;
            mTextSwitcher.setText(textList.get(textIndex % textList.size()));

            if(textIndex==textList.size()){
                textIndex = 0;
            }


            startTextSwitch();
        }
    };

    @Override
    public void updateBalance(int coins) {
        // The coins the withdrawal spent are recorded as spent.
        CoinRecordReporter.getInstance(this).report(CoinRecordFromWhere.FROM_GET_MONEY.name, coins - balance);
        balance = coins;

        mTvBalance.setText(String.valueOf(coins));
        // Coins are converted at 10000 per yuan, so 35000 shows as 3.5. Zero is written as "0" and
        // not passed to the formatter.
        mTvMoney.setText(String.format("可提现金额:%s元", coins == 0 ? "0" : CacheUtils.formatDecimal(coins / 10000.0, "#.0")));

        // Posts the new count under key 8 so that other screens holding the coin count can update.
        EventBusManager.getInstance().post(new CoinsUpdateEvent(8L, coins));

    }

    /**
     * 停止滚动
     */
    public void stopTextSwitch() {

        // With one text or none, nothing was scheduled, so nothing is stopped.
        if(textList.size()>1){
            isSwitching = false;
            handler.removeCallbacks(switchTask);
        }

    }

    /**
     * The factory must be set before any setText call, because TextSwitcher shows its text in the
     * views the factory creates. For that reason loadTextList runs last.
     */
    public final void initTextSwitcher(){

        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.v);
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.w);

        mTextSwitcher.setInAnimation(animIn);
        mTextSwitcher.setOutAnimation(animOut);

        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                TextView textView = new TextView(AccountWithdrawalActivity.this);
                textView.setSingleLine();
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#C8AE48"));
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(layoutParams);

                // The padding is in raw pixels, not density-scaled units.
                int marginPixels = 5;
                int marginPixels2 = 25;
                textView.setPadding(marginPixels, 0, marginPixels2, 0);

                return textView;
            }
        });

        loadTextList();

    }

    public final void loadTextList(){

        // addAll appends, so the list is expected to be loaded only once; here that is once per
        // initViews.
        textList.addAll(WithdrawTexts.buildTimedTexts());
        if(textList.size()==1){
            // A single text is shown at once and never rotates, because startTextSwitch only
            // schedules when there is more than one.
            mTextSwitcher.setText(textList.get(0));
            textIndex =0;
        }
        if(textList.size()>1) {

            // The first text is shown after 1 second, while the first rotation is queued 3 seconds
            // out by startTextSwitch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The screen may have closed, and its views been unbound, within the second.
                    if (mTextSwitcher == null) {
                        return;
                    }
                    mTextSwitcher.setText(textList.get(0));
                    textIndex =0;
                }
            }, 1000);

            Animation animIn = AnimationUtils.loadAnimation(this, R.anim.v);
            Animation animOut = AnimationUtils.loadAnimation(this, R.anim.w);

            mTextSwitcher.setInAnimation(animIn);
            mTextSwitcher.setOutAnimation(animOut);

            startTextSwitch();
        }

    }

    @Override
    public void onBackPressed() {
        Logger.i("DLog", "onBackPressed-------");
        // Posts the same close event as the back button in onViewClicked, so listeners hear of the
        // close either way.
        EventBusManager.getInstance().post(new CloseWithdrawEvent());
        super.onBackPressed();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CashWithdrawEvent event){
        finish();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event){
        refreshLoginState();

        final int coins = UserSessionManager.getInstance().loadCoins();
        balance = coins;

        updateWithdrawButton(false);
        mTvBalance.setText(String.valueOf(coins));
        mTvMoney.setText(String.format("可提现金额:%s元",coins == 0 ? "0": CacheUtils.formatDecimal(coins / 10000.0, "#.0")));
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event){
        refreshLoginState();
        final int coins = UserSessionManager.getInstance().loadCoins();
        balance = coins;
        updateWithdrawButton(false);
        mTvBalance.setText(String.valueOf(coins));
        mTvMoney.setText(String.format("可提现金额:%s元",coins == 0 ? "0": CacheUtils.formatDecimal(coins / 10000.0, "#.0")));
    }

    public WithdrawItem selectedItem;

    public String entrance;

    @Override
    public void onPause() {

        super.onPause();
        // 停止自动切换
        stopTextSwitch();
    }

    /**
     * Holds the request to show the success dialog until the screen resumes, after the ad gate's
     * screen has closed.
     */
    public int pendingAction = -1; // -1无操作, 1/2 在 onResume 时弹出提现成功弹窗

    @Override
    public void onResume() {
        super.onResume();

        // 重启自动切换
        if (mTextSwitcher != null) {
            // The null check keeps this from touching an unbound switcher.
            startTextSwitch();
        }

        if (pendingAction == 1) {
            // selectedItem must still be set here. The amount is sent in hundredths, so an amount
            // of 10 becomes 1000, which onWithdrawSuccess shows as "10.0".
            onWithdrawSuccess(selectedItem.getAmount() * 100, true);
        } else if (pendingAction == 2) {
            onWithdrawSuccess(selectedItem.getAmount() * 100, false);
        }

        // 重置标志
        pendingAction = -1;
    }

    @OnClick({R.id.j4, R.id.m6, R.id.a1r, R.id.a7y, R.id.v1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.j4:
                EventBusManager.getInstance().post(new CloseWithdrawEvent());
                finish();
                break;
            // 登录按钮
            case R.id.v1:
                LoginActivity.start(this);
                break;

            case R.id.m6:
                showFragment(null, PersonalFragment.newInstance());
                break;

            // 提现
            case R.id.a7y:

                // The first-time flag is consumed on the first click, and later clicks are tracked
                // as "UnFirstin".
                Analytics.track("WithdrawCashClick", "ifFirst",
                        ConsentManager.consumeFirstKey("WithdrawCashClick_ifFirst") ? "Firstin" : "UnFirstin");

                if (!loginManager.isLoggedIn()) {
                    // selectedItem may be null here, and reportWithdrawResult then records the
                    // amount as "0".
                    reportWithdrawResult(false, "WechatNotbinding", selectedItem != null ? String.valueOf(selectedItem.getAmount()) : null);
                    LoginActivity.start(this);
                    return;
                }

                if (selectedItem == null) {
                    reportWithdrawResult(false, "CashNotSelect", selectedItem != null ? String.valueOf(selectedItem.getAmount()) : null);
                    ToastUtil.show("请选择提现金额");
                    return;
                }

                // The order rule only looks at the item just before the chosen one. If that item's
                // status is not 0, the tap is refused, and the first item (index 0) is never
                // blocked.
                int index = adapter.getItems().indexOf(selectedItem);
                Logger.d("TAGS", "mSelItem:" + selectedItem + " index:" + index);
                if (index >= 1) {
                    WithdrawItem item = adapter.getItem(index - 1);
                    Logger.d("TAGS", "item:" + item + " index:" + (index - 1));
                    if (item != null) {
                        if (item.getStatus() != 0) {
                            reportWithdrawResult(false, "DisorderCash", selectedItem != null ? String.valueOf(selectedItem.getAmount()) : null);
                            ToastUtil.show("千里之行，始于足下\n请按顺序提现哦");
                            return;
                        }
                    }
                }

                // 进行广告验证
                loginGate.loadAndShow(this, 2, true, true, new DelayedTask(1) {
                    @Override
                    public void run() {

                        boolean risky = DeviceRiskChecker.getInstance().isRisk();
                        int riskLevel = DeviceRiskChecker.getInstance().getRiskLevel();
                        // && binds tighter than ||, so this reads as (level not 1 and not 0) or
                        // risky. The withdrawal branch runs when the level is outside 0 and 1 or
                        // the risk flag is set; with level 0 or 1 and no flag, the freeze message
                        // is shown.
                        if (1 != riskLevel && riskLevel != 0 || risky) {
                            if (selectedItem.getAmount() >= 10) {
                                reportWithdrawResult(false, "MoreThanCash", selectedItem==null?null:String.valueOf(selectedItem.getAmount()));
                                // Amounts of 10 and above send no request; they are reported as
                                // "MoreThanCash", and onResume opens the success dialog.
                                pendingAction = 2;
                            } else {
                                // The amount goes out as an int in hundredths of a yuan, so 0.3
                                // becomes 30. The value is rounded to the nearest hundredth.
                                loginManager.requestWithdraw((int) Math.round(selectedItem.getAmount()*100), selectedItem.getDisplayText(), true);
                            }
                        }else {
                            ToastUtil.show("你的设备存在风险已被临时冻结");
                        }

                    }
                });
                break;

                case R.id.a1r:
                    WithdrawalExplainFragment.show(getSupportFragmentManager());
                    break;
        }
    }

    /**
     * Each check disables the button and, when isToast is true, shows its reason. The first
     * failing check wins, so with no login the balance and selection checks are skipped.
     */
    public final void updateWithdrawButton(boolean isToast) {
        // 初始状态为可点击
        mWithdrawalBtn.setEnabled(true);

        // 仅在设备校验通过时做以下检查
        int riskLevel = DeviceRiskChecker.getInstance().getRiskLevel();
        // This is the same risk condition as in the ad callback. When it is false, none of the
        // checks below run and the button stays enabled.
        if (1 != riskLevel && riskLevel != 0 || DeviceRiskChecker.getInstance().isRisk()) {
            // 1. 微信绑定验证
            if (!loginManager.isLoggedIn()) {
                if (isToast) ToastUtil.show("请先绑定微信");
                mWithdrawalBtn.setEnabled(false);
                return;
            }

            // 2. 余额验证
            if (selectedItem != null && balance < selectedItem.getAmount() * 10000) {
                if (isToast) ToastUtil.show("余额不足，快去赚钱吧！");
                mWithdrawalBtn.setEnabled(false);
                return;
            }

            // 3. 提现金额选择验证
            if (selectedItem == null) {
                if (isToast) ToastUtil.show("请选择提现金额");
                mWithdrawalBtn.setEnabled(false);
                return;
            }

            // 4. 提现顺序检查
            int index = adapter.getItems().indexOf(selectedItem);
            if (index >= 1) {
                WithdrawItem prevItem = adapter.getItem(index - 1);
                // This is the last check, so there is no return after it is disabled.
                if (prevItem != null && prevItem.getStatus() != 0) {
                    if (isToast) ToastUtil.show("千里之行，始于足下\n请按顺序提现哦");
                    mWithdrawalBtn.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void initViews() {

        // The values come from the extras set by startActivity; "from" is passed on to the success
        // dialog.
        from = getIntent().getIntExtra("from",0);
        entrance = getIntent().getStringExtra("entrance");

        loginManager.init();

        // A 3-column grid. The adapter is created here, before loginManager.refresh.
        // showWithdrawalItems and the click handlers use it, so it must exist first.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        rcWithdrawal.setLayoutManager(layoutManager);
        rcWithdrawal.setAdapter(adapter = new WithdrawAdapter());
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter parent, View view, int position) {
                WithdrawItem item = adapter.getItem(position);
                // Only items with status 1 or higher can be selected, and taps on the others are
                // ignored.
                if(item.getStatus() >= 1) {
                    selectedItem = item;
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();

                    updateWithdrawButton(true);
                }
            }
        });

        loginManager.refresh();

        balance = UserSessionManager.getInstance().loadCoins();
        mTvBalance.setText(String.valueOf(balance));
        // Uses the same coins-to-yuan formatting as updateBalance.
        mTvMoney.setText(String.format("可提现金额:%s元", balance == 0 ? "0" : CacheUtils.formatDecimal(balance / 10000.0, "#.0")));

        refreshLoginState();

        initTextSwitcher();

        // The show event is tracked once per screen creation, with the entrance from the Intent.
        Analytics.track("WithdrawCashShow", "ifFirst",
                ConsentManager.consumeFirstKey("WithdrawCashShow_ifFirst") ? "Firstin" : "UnFirstin",
                "entrance", entrance);

    }


    /**
     * Swaps the withdraw button and its text for the login area depending on the login state. Each
     * setVisibility is followed by a VdsAgent call with the same value.
     */
    public void refreshLoginState() {


        boolean isLogin = loginManager.isLoggedIn();
        Logger.d("DLog", "isLogin:" + isLogin);
        mWithdrawalBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mWithdrawalBtn, isLogin ? View.VISIBLE : View.GONE);
        mTvWithdrawText.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mTvWithdrawText, isLogin ? View.VISIBLE : View.GONE);
        // The login area becomes INVISIBLE, not GONE, so it keeps its space in the layout.
        mRlWxLogin.setVisibility(isLogin ? View.INVISIBLE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlWxLogin, isLogin ? View.INVISIBLE : View.VISIBLE);

        if (!isLogin) {
            playLoginAnimation();
        }else{
            mLottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void showWithdrawalItems(List<GoldPayAccountResponse> items) {
        List<WithdrawItem> withdrawItems = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            int playCount = PlayRecordManager.getInstance().getPlayCount(8L);
            Logger.d("TAGS", "playtime:" + playCount);
            boolean isfind = false;
            for (int j = 0; j < items.size(); j++) {
                GoldPayAccountResponse item = items.get(j);
                WithdrawItem withdrawItem = new WithdrawItem();
                withdrawItem.setIndex(j);
                withdrawItem.setAmount(item.getWithdrawAmount());
                withdrawItem.setGrade(item.getGrade());
                withdrawItem.setMoneyCash(item.getMoneyCash());
                withdrawItem.setDisplayText(String.valueOf(item.getWithdrawAmount()));

                // Items before the play count get 0 and the rest get 1; with a play count of 2,
                // items 0 and 1 get 0.
                withdrawItem.setLocked(j<=playCount-1 ? 0 : 1);

                // The mark is derived from the status after setLocked, so it must follow that
                // call.
                withdrawItem.setMark(withdrawItem.getStatus() == 0 ? 2 : 1);

                // 当没有播放记录，或者当前播放位置>播放记录对应的位置，就选中对应的位置
                if (!isfind) {
                    // Only the first item at or beyond the play count is considered: item 0 when
                    // there are no plays, item 2 when there are 2. isfind is set even if the
                    // balance is too low, so no later item is selected instead.
                    if (playCount == 0 || j > playCount - 1) {
                        if(balance>=item.getWithdrawAmount()*10000){
                            adapter.setSelectedPosition(j);
                            selectedItem = withdrawItem;
                        }
                        isfind = true;
                    }
                }
                withdrawItems.add(withdrawItem);
            }

            // Five fixed amounts follow the server items. Their index starts at size + 1, so with
            // 3 server items they get 4 to 8. That index sets their grade string; index - 1, their
            // place in the list, sets their lock state as for the server items.
            double amounts[]={10,30,50,100,200};

            int index = withdrawItems.size();
            for (int j = 0; j < amounts.length; j++) {

                index++;
                WithdrawItem withdrawItem = new WithdrawItem();
                withdrawItem.setIndex(index);
                withdrawItem.setMoneyCash(0);
                withdrawItem.setAmount(amounts[j]);
                withdrawItem.setGrade("" + index);
                withdrawItem.setDisplayText(String.valueOf(amounts[j]));

                // index - 1 <= playCount - 1 means index <= playCount. With 3 server items and 5
                // plays, the fixed items with index 4 and 5 get 0.
                withdrawItem.setLocked(index - 1 <= playCount-1 ? 0 : 1);

                withdrawItem.setMark(withdrawItem.getStatus() == 0 ? 2 : 1);


                withdrawItems.add(withdrawItem);
            }
        }

        adapter.setItems(withdrawItems);

        // The checks run, with messages, only when an item was selected.
        if(selectedItem!=null) {
            updateWithdrawButton(true);
        }


    }

    @Override
    public void onWithdrawSuccess(double account, boolean groupLimited) {
        // account is in hundredths of a yuan, so 30 becomes "0.3" and 1000 becomes "10.0".
        String money = CacheUtils.formatDecimal(account / 100D, "#.0");
        Logger.d("TAGS", "show success dialog ----- account:" + money + " amount:" + account);
        // Updates the paid item's lock and mark in place and refreshes only its row. selectedItem
        // is then cleared, so it must be non-null on entry.
        selectedItem.setLocked(0);
        selectedItem.setMark(selectedItem.getStatus() == 0 ? 2 : 1);
        int index = adapter.getItems().indexOf(selectedItem);
        Logger.d("TAGS", "show success dialog ----- mSelItem:" + selectedItem + " index:" + index);
        adapter.setSelectedPosition(-1);
        adapter.notifyItemChanged(index);
        selectedItem = null;

        WithdrawalSuccessFragment.show(getSupportFragmentManager(), money, from, groupLimited);
        // Records a play under key 8, the same key that showWithdrawalItems reads through
        // getPlayCount when it decides which items are locked.
        PlayRecordManager.getInstance().recordPlay(8L);
    }

    @Override
    public void onAdReward(boolean secondVerificationNeeded, boolean incitedVideoClicked, int adShowCallbackCount) {
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public ViewGroup getAdContainerView() {
        // No container is given to the ad layer.
        return null;
    }

    @Override
    public void reportWithdrawResult(boolean success, String failedReason, String withdrawAmount) {

            // The counter goes up on every report, success or failure, and its new value is sent
            // as the withdraw count.
            int number = ConsentManager.incrementClickedAccountWithdrawCount();
            if(success){

                Analytics.track("WithdrawCashResult", "withdrawcount", "" + number, "success", "true",
                        "withdrawamount", withdrawAmount);


            }else{

                // Failures send "0" when the amount is null or empty, as in the not-logged-in
                // branch, which can have no selection.
                Analytics.track("WithdrawCashResult", "withdrawcount", "" + number, "success", "false",
                        "withdrawamount", TextUtils.isEmpty(withdrawAmount) ? "0" : withdrawAmount,
                        "FalseReason", failedReason);


            }


    }

}
