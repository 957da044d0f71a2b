/*
 * Shows a bottom-anchored withdrawal-reminder dialog with the user's name and avatar, the cash
 * balance from RedEnvelopeManager2, two selectable amount cards, a rotating line of notices and a
 * countdown. initView styles the window and starts the notice rotation. initData fills in the user
 * info, routes every clickable view to initListener, selects the first amount and starts the
 * countdown. The rotation runs on handler posts of scrollRunnable, gated by the scrolling flag.
 * The countdown is a CountDownTimer that rebuilds its text from the clock on each tick, and
 * onDismiss stops both.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.RewardDetailsActivity;
import com.dormelin.go2.widget.CircleImageWidget;

import defaultpackage.AccountHelper;
import defaultpackage.CalendarUtils2;
import defaultpackage.Analytics;
import defaultpackage.ImageLoader;
import defaultpackage.Presenter;
import defaultpackage.RedEnvelopeManager2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提现提醒弹窗
 */
public class CashWithdrawalDialog extends BaseMvpDialogFragment {

    /**
     * The view fields below are assigned by CashWithdrawalDialog_ViewBinding from the layout ids;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.a08)
    public TextView mCashAmount;
    @BindView(R.id.a4c)
    public TextView mRewardDetails;
    @BindView(R.id.a79)
    public TextView mWithdrawNow;
    @BindView(R.id.sx)
    public RelativeLayout mLayout100;
    @BindView(R.id.sy)
    public RelativeLayout mLayout200;
    @BindView(R.id.z3)
    public TextView mCash100;
    @BindView(R.id.z5)
    public TextView mCash200;
    @BindView(R.id.a7d)
    public TextView mUnit100;
    @BindView(R.id.a7e)
    public TextView mUnit200;
    @BindView(R.id.ys)
    public TextSwitcher mTextSwitcher;
    @BindView(R.id.a5p)
    public TextView mCountdown;
    @BindView(R.id.a6f)
    public TextView mUserName;
    @BindView(R.id.ie)
    public CircleImageWidget mUserImage;
    /**
     * Created in createPresenters and registered with the base class's presenter list; initData
     * skips all user-info work while it is null.
     */
    public AccountHelper presenter;

    // 轮播文本相关变量
    public int index = 0;
    /**
     * Bound to the looper of the thread that builds the fragment, so the runnables posted here run
     * on that same thread.
     */
    public Handler handler = new Handler();
    /**
     * Lets stopScroll end the loop: scrollRunnable returns without re-posting when this is false.
     */
    public boolean scrolling = false;
    public List<String> notices = new ArrayList<>();
    /**
     * Moves to the next notice and re-posts itself through startScroll, giving one change every 3
     * seconds. With 10 notices and index 9, index becomes 10, 10 % 10 shows notices[0], and index
     * is reset to 0, so index stays in 0..size-1 between runs.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            index++;
            mTextSwitcher.setText(notices.get(index % notices.size()));
            if (index == notices.size()) {
                index = 0;
            }
            startScroll();
        }
    };

    // 防止重复点击
    public long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted taps, checked in isClickAllowed.
     */
    private static final long CLICK_INTERVAL = 1000 ; // 1秒内防止重复点击


    // 倒计时相关
    public CountDownTimer countdownTimer;

    /**
     * Adds a new instance with an empty argument bundle under the tag "CashWithdrawal". The result
     * of transaction.add is passed into the VdsAgent hook, so the add happens exactly once.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state, in which case the dialog is not restored with it.
     */
    public static void show(FragmentActivity fragmentActivity) {
        Bundle mBundle = new Bundle();
        // 创建Fragment
        BaseMvpDialogFragment mMvpDialogFragment = new CashWithdrawalDialog();
        // 设置参数
        mMvpDialogFragment.setArguments(mBundle);
        // 显示Fragment
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, mMvpDialogFragment, "CashWithdrawal", transaction.add(mMvpDialogFragment, "CashWithdrawal"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ch;
    }

    @Override
    public void initView(View view) {
        // getDialog() is non-null only when the fragment is shown as a dialog, which the window
        // setup below depends on.
        Dialog mDialog = getDialog();

        Window mWindow = mDialog.getWindow();
        // A transparent background and zero decor padding let the layout's own shape reach the
        // window edges; the window spans the screen width and sits at the bottom.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(false);

        Analytics.onEvent("WithdrawCashShow1");

        // 初始化通知文本
        loadNotices();
        // 设置TextSwitcher
        setupTextSwitcher();
    }

    /**
     * Installs the enter and exit animations and a factory that builds each single-line, centred,
     * 12sp gold text view. TextSwitcher asks the factory for its two children, and setText
     * alternates between them. The middle ellipsis keeps both ends of a long notice visible.
     */
    public final void setupTextSwitcher() {
        Animation mInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.v);
        Animation mOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.w);
        mTextSwitcher.setInAnimation(mInAnimation);
        mTextSwitcher.setOutAnimation(mOutAnimation);

        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView mNewTextView = new TextView(getContext());
                mNewTextView.setSingleLine();
                mNewTextView.setTextSize(12);
                mNewTextView.setTextColor(Color.parseColor("#C8AE48"));
                mNewTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE); // 超出部分省略号
                mNewTextView.setSingleLine();
                mNewTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                mLayoutParams.gravity = Gravity.CENTER;
                mNewTextView.setLayoutParams(mLayoutParams);
                mNewTextView.setPadding(25, 0, 25, 0);
                return mNewTextView;
            }
        });
    }

    @Override
    public void initData() {
        // 初始化用户信息
        if (presenter != null) {
            UserInfo mUserInfo = presenter.getUserInfo();
            if (mUserInfo != null) {
                String userName = mUserInfo.getName();
                String userImage = mUserInfo.getHeadimgurl();

                // An empty name leaves the layout's text. Unless full names are allowed, names
                // longer than 6 characters are cut to their first 6; for example, an 8-character
                // name keeps characters 0 to 5.
                if (!TextUtils.isEmpty(userName)) {
                    if (presenter.isFullNameAllowed()) {
                        mUserName.setText(userName);
                    } else if (userName.length() > 6) {
                        mUserName.setText(userName.substring(0, 6));
                    } else {
                        mUserName.setText(userName);
                    }
                }
                // An empty avatar URL falls back to the bundled drawable; otherwise ImageLoader
                // loads the URL into the circular image view.
                if (TextUtils.isEmpty(userImage)) {
                    mUserImage.setImageResource(R.drawable.jr);
                } else {
                    ImageLoader.with(this)
                            .load(userImage)
                            .into(mUserImage);
                }
            }
        }

        // 设置监听器
        mRewardDetails.setOnClickListener(this::initListener);
        // Every clickable view shares initListener, which dispatches on the identity of the
        // clicked view.
        mWithdrawNow.setOnClickListener(this::initListener);
        mCash100.setOnClickListener(this::initListener);
        mCash200.setOnClickListener(this::initListener);
        mLayout100.setOnClickListener(this::initListener);
        mLayout200.setOnClickListener(this::initListener);

        // 设置默认选择100元
        highlightCash100();

        // 初始化现金数量
        BigDecimal mMyAmount = RedEnvelopeManager2.getInstance().getCashAmount();
        // A null balance leaves the layout's placeholder text in place.
        if (mMyAmount != null) {
            mCashAmount.setText(mMyAmount.toString());
        }

        // 开始倒计时
        startCountdown(getCountdownMillis());
    }

    @Override
    public void createPresenters(List<Presenter> mPresenters) {
        // Builds the AccountHelper against the host activity and hands it to the base class
        // through the list.
        presenter = new AccountHelper(getActivity());
        mPresenters.add(presenter);
    }

    /**
     * Appends a fixed list of ten strings and starts the rotation. The first line is shown after a
     * 1-second delay. By then initView has run setupTextSwitcher, so the switcher already has its
     * view factory when setText is called. Each call appends again, so a second call would double
     * the list.
     */
    public final void loadNotices() {
        // 添加通知内容
        notices.add("快**2 已提现100元");
        notices.add("张**9 已提现200元");
        notices.add("小**6 已提现100元");
        notices.add("莓**4 已提现100元");
        notices.add("星**2 已提现200元");
        notices.add("李**2 已提现100元");
        notices.add("牛**2 已提现200元");
        notices.add("易**2 已提现200元");
        notices.add("美**2 已提现100元");
        notices.add("哥**2 已提现200元");

        if (notices.size() == 1) {

            // 如果只存在一条数据直接设置为显示的文本
            mTextSwitcher.setText(notices.get(0));
            index = 0;
        }
        if (notices.size() > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(notices.get(0));
                    index = 0;
                }
            }, 1000);

            // 初始化轮播文本
            Animation mInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.v);
            Animation mOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.w);
            mTextSwitcher.setInAnimation(mInAnimation);
            mTextSwitcher.setOutAnimation(mOutAnimation);
            // The first scrollRunnable fires 3 seconds from now. The notice shown by the 1-second
            // post therefore stays for about 2 seconds before index 1 replaces it.
            startScroll();
        }
    }

    /**
     * Only the two navigation buttons go through isClickAllowed. They share one timestamp, so a
     * tap on either blocks the other for a second. The amount cards only move the highlight.
     */
    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);
        if (view == mRewardDetails) {
            if (!isClickAllowed()) {
                return;
            }
            Analytics.onEvent("RewardDetailsClick");
            RewardDetailsActivity.startActivity(getActivity());
        } else if (view == mWithdrawNow) {
            // 防止重复点击跳转
            if (!isClickAllowed()) {
                return;
            }
            Analytics.onEvent("WithdrawCashNowClick"); // 这里也统计吧
            // Dismissing first runs onDismiss cleanup for this dialog before
            // InsufficientCashDialog is added to the same activity.
            getDialog().dismiss();
            InsufficientCashDialog.show(getActivity());
        } else if (view == mCash100 || view == mLayout100) {
            highlightCash100();
        } else if (view == mCash200 || view == mLayout200) {
            highlightCash200();
        }
    }

    /**
     * The selected card gets drawable iq and green text, and the other gets ip and grey text.
     * highlightCash200 is the exact mirror, so exactly one card is highlighted after either call.
     */
    public final void highlightCash100() {
        mLayout100.setBackgroundResource(R.drawable.iq);
        mCash100.setTextColor(Color.parseColor("#33D061"));
        mUnit100.setTextColor(Color.parseColor("#33D061"));
        mLayout200.setBackgroundResource(R.drawable.ip);
        mCash200.setTextColor(Color.parseColor("#999999"));
        mUnit200.setTextColor(Color.parseColor("#999999"));
    }

    public final void highlightCash200() {
        mLayout100.setBackgroundResource(R.drawable.ip);
        mCash100.setTextColor(Color.parseColor("#999999"));
        mUnit100.setTextColor(Color.parseColor("#999999"));
        mLayout200.setBackgroundResource(R.drawable.iq);
        mCash200.setTextColor(Color.parseColor("#33D061"));
        mUnit200.setTextColor(Color.parseColor("#33D061"));
    }

    /**
     * Removes any pending scrollRunnable before posting, so repeated calls keep at most one run
     * queued. Does nothing with one or no notices.
     */
    public void startScroll() {
        if (notices.size() > 1) {
            handler.removeCallbacks(scrollRunnable);
            scrolling = true;
            handler.postDelayed(scrollRunnable, 3000);
        }
    }

    /**
     * Clears scrolling first, so a run that still fires returns without re-posting.
     */
    public void stopScroll() {
        if (notices.size() > 1) {
            scrolling = false;
            handler.removeCallbacks(scrollRunnable);
        }
    }

    // 防止重复点击
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = currentTime - lastClickTime >= CLICK_INTERVAL;
        lastClickTime = currentTime;
        return allowed;
    }

    // 获取倒计时毫秒数：到当天结束的时间并累加额外时间
    public final long getCountdownMillis() {
        // Type 0 adds two days and type 1 adds one day; type 2 returns only the time to the end of
        // today, and any other type gives 0. Example at 22:00 with type 1: about 7,200,000 ms to
        // the end of the day plus 86,400,000 gives about 93,600,000 ms, roughly 26 hours.
        Date currentDate = CalendarUtils2.dateOf(System.currentTimeMillis());
        Date zeroTime = CalendarUtils2.endOfDay(currentDate);

        // 计算从当前时间到当天结束的毫秒数
        long millisUntilZero = zeroTime.getTime() - currentDate.getTime();

        // 根据不同情况添加额外时间并计算最终倒计时
        long additionalTime = 0;
        int withdrawalType = RedEnvelopeManager2.getInstance().getWithdrawalType(System.currentTimeMillis());

        if (withdrawalType == 0) {
            // The product, 172,800,000, fits in an int, so it does not overflow before being
            // widened to long.
            additionalTime = 24 * 60 * 60 * 1000 * 2; // 加上2天的毫秒数
        } else if (withdrawalType == 1) {
            additionalTime = 24 * 60 * 60 * 1000; // 加上1天的毫秒数
        } else if (withdrawalType == 2) {
            return millisUntilZero; // 直接返回到当天结束的毫秒数
        } else {
            return 0;
        }

        return millisUntilZero + additionalTime;
    }

    // 开始倒计时
    public final void startCountdown(long millisInFuture) {

        // Ticks once per second. onTick ignores millisUntilFinished and redraws from the clock, so
        // the text follows the end-of-day target rather than the timer's own count. onFinish shows
        // 00:00.
        countdownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                mCountdown.setText("00:00");
            }
        };
        countdownTimer.start();
    }

    // 更新倒计时文本
    public final void updateCountdownText() {
        // Uses the same day offset as getCountdownMillis for the withdrawal type, takes the end of
        // that day, and shows the whole hours and minutes left. The current time is formatted and
        // parsed back, so firstDate keeps only the precision of that text format. Example: 7,380 s
        // left gives hours 2 and minutes (7380 - 7200) / 60 = 3, shown as 02:03 with seconds
        // dropped.
        Date nowDate = new Date(System.currentTimeMillis());
        String nowText = RedEnvelopeManager2.formatDateTime(System.currentTimeMillis());

        int withdrawalType = RedEnvelopeManager2.getInstance().getWithdrawalType(System.currentTimeMillis());

        Date secondDate;
        if (withdrawalType == 0) {
            secondDate = CalendarUtils2.offsetDay(nowDate, 2);
        } else if (withdrawalType == 1) {
            secondDate = CalendarUtils2.offsetDay(nowDate, 1);
        } else if (withdrawalType == 2) {
            secondDate = CalendarUtils2.offsetDay(nowDate, 0);
        } else {
            secondDate = null;
        }

        DateTime zeroTime = CalendarUtils2.endOfDay(secondDate);
        Date firstDate = CalendarUtils2.parse(nowText);
        long differInSeconds = CalendarUtils2.between(firstDate, zeroTime, DateUnit.SECOND);

        long hours = differInSeconds / 3600;
        long minutes = (differInSeconds - hours * 60 * 60) / 60;
        String countTime = String.format("%02d:%02d后清零", hours, minutes);
        mCountdown.setText(countTime);
    }

    /**
     * The null check and reset let this be called more than once without error.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Stops the timer and scrollRunnable before the base class handles the dismissal, so neither
     * keeps updating views after the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // 清理资源，防止内存泄漏
        cancelCountdown();
        stopScroll();
        super.onDismiss(dialog);
    }
}
