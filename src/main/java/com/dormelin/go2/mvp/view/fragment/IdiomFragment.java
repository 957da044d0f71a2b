/*
 * Runs an idiom quiz screen with a question grid, an answer grid, the coin balance, a chest that
 * opens at each nonzero multiple of ten answers, and ad dialogs. onPageShow loads coins and the
 * task detail. onTaskDetail stores the stage thresholds through applyTaskDetail and asks the
 * presenter for a question, which comes back through showQuestion and showAnswers. Tapping an
 * answer, or the guide tip, flies the text into the selected cell and submits it; the busy flag
 * blocks further submits until onAnswerSubmitted. Dialog closings meet in onDialogClosed, which
 * picks the next question, reloads the banner and refreshes coins with flying coins. The chest
 * flow moves through showTreasureAnimation, TreasureAnimEndListener and the Lottie end listener,
 * sharing selectedRewardIndex, currentStage, readyRewardCount and scrollOffset.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.motion.MotionLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.PlayGuideStrategyBeanManager;
import com.dormelin.go2.bean.event.MakeMoneyListRrefreshEvent;
import com.dormelin.go2.bean.response.IdiomTaskDetail;
import com.dormelin.go2.bean.response.IdiomToCoinResponse;
import com.dormelin.go2.mvp.view.activity.IdiomRedBagActivity;
import com.dormelin.go2.widget.DrawEntranceView;

import defaultpackage.AdConfig;
import defaultpackage.AdContainerHolder;
import defaultpackage.AdIdManager;
import defaultpackage.AdPreferences;
import defaultpackage.AdProvider;
import defaultpackage.AdRecord;
import defaultpackage.AdSession;
import defaultpackage.Analytics;
import defaultpackage.AnimationUtil;
import defaultpackage.AnswerAdapter;
import defaultpackage.ApiCall;
import defaultpackage.AppStorage;
import defaultpackage.BottomAdView;
import defaultpackage.CoinResultDialogBuilder;
import defaultpackage.CoinTaskPresenter;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.ConfigManager;
import defaultpackage.DelayedTask;
import defaultpackage.Disposable;
import defaultpackage.ErrorHandler;
import defaultpackage.EventDispatcher;
import defaultpackage.EventSubscribe;
import defaultpackage.ExitAd;
import defaultpackage.ExitAdFactory;
import defaultpackage.IdiomPageView;
import defaultpackage.IdiomPresenter;
import defaultpackage.IdiomTabEvent;
import defaultpackage.IdiomTaskView;
import defaultpackage.ItemClickSupport;
import defaultpackage.LimitCoinVideoAd;
import defaultpackage.Logger;
import defaultpackage.PageTracker;
import defaultpackage.PlayPopupManager;
import defaultpackage.PopupCloseEvent;
import defaultpackage.Presenter;
import defaultpackage.QuestionAdapter;
import defaultpackage.QuestionView;
import defaultpackage.RewardVideoCallback;
import defaultpackage.SchedulerProvider;
import defaultpackage.ScreenUtil;
import defaultpackage.TaskBoxPresenter;
import defaultpackage.ThrowingConsumer;
import defaultpackage.ToastUtil;
import defaultpackage.UserLevelChangeEvent;
import defaultpackage.UserSessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 成语任务Fragment
 */
public class IdiomFragment extends BaseMvpFragment implements IdiomPageView, IdiomTaskView, QuestionView, AdSession.Callback, RewardVideoCallback, AdContainerHolder {
    /**
     * Id given to the gift dialog builder; onDialogClosed handles this id in its own branch, which
     * dismisses the answer and exit dialogs before moving on.
     */
    private static final int DIALOG_BIZ_COIN = 106;
    /**
     * Values of pendingAction. onDialogClosed reads the field and resets it to ACTION_NONE before
     * it shows the gift dialog or the play gate.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_GIFT_DIALOG = 1;
    private static final int ACTION_PLAY_GATE = 2;

    /**
     * Indexes into the task detail's three-entry reward list. They are also the stage values held
     * by currentStage and selectedRewardIndex, where -1 means no stage.
     */
    private static final int REWARD_FIRST = 0;
    private static final int REWARD_SECOND = 1;
    private static final int REWARD_THIRD = 2;
    /**
     * Values for entranceType, set through setEntranceType. They choose the analytics labels, and
     * ENTRANCE_FROM_PLAY_WINDOW also makes claimReward close the page.
     */
    private static final int ENTRANCE_FROM_TAB_PAGE = 1;
    private static final int ENTRANCE_FROM_TASK_LIST = 2;
    private static final int ENTRANCE_FROM_RESIDENT = 4;
    private static final int ENTRANCE_FROM_PLAY_WINDOW = 3;
    /**
     * Bound by ButterKnife, so these views are usable only between view binding and view
     * destruction. The scroll listener moves this MotionLayout between its start and end states.
     */
    @BindView(R.id.lb)
    public MotionLayout ivPlayGuide;
    @BindView(R.id.iw)
    public ImageView ivBack;
    @BindView(R.id.yw)
    public TextView tvCoinNumber;
    @BindView(R.id.df)
    public RelativeLayout containerCoinNumber;
    @BindView(R.id.sb)
    public RelativeLayout rlContainer;
    @BindView(R.id.ky)
    public ImageView ivMyCoin;
    @BindView(R.id.pf)
    public RelativeLayout mainLayout;
    @BindView(R.id.sh)
    public DrawEntranceView rl_entrance;
    @BindView(R.id.m1)
    public ImageView ivRewardType;
    @BindView(R.id.a4g)
    public TextView tvRewardTips;
    @BindView(R.id.v8)
    public RecyclerView rvIdiomQuestion;
    @BindView(R.id.v7)
    public RecyclerView rvAlternative;
    @BindView(R.id.k5)
    public ImageView ivFlyCoin;
    @BindView(R.id.yy)
    public TextView tvLeftAnswerTimes;
    @BindView(R.id.ss)
    public RelativeLayout rlGuideTips;
    @BindView(R.id.a4h)
    public TextView tvRightAnswer;
    @BindView(R.id.vr)
    public NestedScrollView scrollView;
    @BindView(R.id.a4f)
    public TextView tvRewardRedTips;
    @BindView(R.id.sk)
    public RelativeLayout rlExtraReward;
    /**
     * Returned by getAdContainerView as the container the ad holder fills.
     */
    @BindView(R.id.fh)
    public ViewGroup mAdContainerView;
    @BindView(R.id.z0)
    public TextView tvRules;
    @BindView(R.id.ka)
    public ImageView ivGuide;
    @BindView(R.id.a7w)
    public View viewBg;
    @BindView(R.id.mw)
    public LottieAnimationView ivViewEntrance;
    @BindView(R.id.p5)
    public LottieAnimationView lottieFiggerGuide;
    @BindView(R.id.a1n)
    public TextView mTvEntranceCoin;
    @BindView(R.id.a1o)
    public TextView mTvEntranceDes;
    @BindView(R.id.a1p)
    public TextView mTvEntranceValue;
    @BindView(R.id.x2)
    public View statusBarView;
    /**
     * Created lazily on the first showQuizBox call and reused afterwards, so its listener is
     * registered only once.
     */
    public LimitCoinVideoAd boxVideoHelper;
    /**
     * The static chest image flown by showTreasureAnimation. TreasureAnimEndListener removes it
     * from mainLayout, and a new call removes any leftover one first.
     */
    public ImageView treasureImage;
    /**
     * Read only as playStage labels in the analytics events sent by onTreasureReward.
     */
    public int chestStageOne;
    public int chestStageTwo;
    public int chestStageThree;
    public int entranceType;
    public AnswerAdapter answerAdapter;
    public QuestionAdapter questionAdapter;
    public IdiomPresenter presenter;
    public ExitAd playGate;
    public TaskBoxPresenter taskBoxPanel;

    public BottomAdView bannerAdLoader;
    public AdSession answerDialog;
    public AdSession exitDialog;
    public AdSession giftDialog;
    public AdSession guideDialog;
    public IdiomTaskDetail taskDetail;
    /**
     * Latest scrollY from the scroll listener. It is added to both the start and the end Y of the
     * translations that use on-screen coordinates.
     */
    public int scrollOffset;
    /**
     * Question cell index given by showQuestion; flyAnswerToQuestion uses it as the target cell.
     */
    public int selectedQuestion;
    public TextView floatingAnswerView;//存储悬浮文本视图
    /**
     * Shared output buffer for PathMeasure.getPosTan. Each update writes it and reads it right
     * away on the UI thread.
     */
    public float[] flyPosition = new float[2];
    public ObjectAnimator rewardPulseAnimator;//弹跳动画
    /**
     * Last chest stage whose opening animation ran, -1 for none. It is saved through AppStorage so
     * it survives new instances and is restored by initCurrentStage.
     */
    public int currentStage;//当前阶段
    /**
     * Set when an answer starts submitting and cleared in onAnswerSubmitted; any answer that lands
     * in between is dropped.
     */
    public boolean busy;
    /**
     * Counts submitted answers. onDialogClosed resets it and reloads the banner once it equals
     * videoRewardLimit.
     */
    public int answeredCount;
    /**
     * Refresh count from the ad config. A value of zero or less makes every qualifying dialog
     * close reload the banner.
     */
    public int videoRewardLimit;
    /**
     * Set by updateRewardBox to 0, or to 1 when the chest is ready. The automatic chest animation
     * runs only while it is at most 1.
     */
    public int readyRewardCount;
    /**
     * True until the first applyTaskDetail call, so initCurrentStage runs once per fragment
     * instance.
     */
    public boolean needsInit = true;
    public boolean pendingReward;//宝箱视频看完后，关闭弹窗时需要刷新金币
    public long lastClickTime = 0L;//防重复点击记录时间,0说明一次没点过
    /**
     * Frame animations still running. They are kept here so releaseAnimations can stop them on
     * destroy.
     */
    public List<AnimationDrawable> runningAnimations = new ArrayList<>();
    /**
     * Coin flight animators in progress. Each one removes itself when it ends, and onDestroy
     * cancels the rest.
     */
    public List<ValueAnimator> valueAnimators = new ArrayList<>();
    public boolean guideDismissed;
    public AnimationDrawable guideFrames;
    public Disposable requestSubscription;
    public AdRecord.CachedAd leftTimesConfig;
    /**
     * Answer reward multiple from the feed config, -1 when unset; flyAnswerToQuestion then submits
     * with 3.
     */
    public int configuredReward = -1;
    /**
     * Chest stage ready to open, -1 when none. updateRewardBox only ever sets it to 0, and it is
     * used as an index into the reward list.
     */
    public int selectedRewardIndex = -1;
    public int currentCount;
    /**
     * Only cancelled and cleared in releaseAnimations.
     */
    public ObjectAnimator entranceAnimator, guideAnimator, tipAnimator;
    public PathMeasure flyPathMeasure;
    /**
     * Read and reset by onDialogClosed.
     */
    public int pendingAction = ACTION_NONE;//1：弹礼品弹窗，2：展示游戏尾页广告
    /**
     * Cumulative answer counts at which each reward tier ends, copied from reward entries 0 to 2
     * by applyTaskDetail.
     */
    public int stage1Count;
    public int stage2Count;
    public int stage3Count;
    /**
     * Tier count and coin amount picked by claimReward for the exit popup. They keep their old
     * values when no tier matches.
     */
    public int rewardCount;
    public int rewardCoin;
    /**
     * The current chest video dialog. showTreasureDialog checks it so that only one is visible,
     * and the box video's finish callback dismisses it.
     */
    public TreasureVideoDialogFragment treasureDialog;
    /**
     * Screen positions and the half size of the chest button, shared with TreasureAnimEndListener
     * and TreasureLayoutListener while the chest animation runs.
     */
    public int[] questionLocation;
    public int[] rewardLocation;
    public int rewardHalfHeight;
    public int rewardHalfWidth;
    public CoinTaskPresenter coinTaskPanel;
    public AdRecord.CachedAd configItem;
    public boolean firstIn;
    /**
     * Registered in initView and unregistered in onDestroyView so the adapter does not call into a
     * destroyed view.
     */
    public RecyclerView.AdapterDataObserver answerObserver;

    /**
     * Takes no arguments; callers set the entrance with setEntranceType afterwards.
     */
    public static IdiomFragment newInstance() {
        return new IdiomFragment();
    }

    /**
     * Nothing is shown while ads are closed. The dialog is built with DIALOG_BIZ_COIN and this
     * fragment as its callback.
     */
    public void showGiftDialog() {
        if (AdProvider.isAdClosed()) {
            return;
        }
        giftDialog = new CoinResultDialogBuilder(getActivity(), DIALOG_BIZ_COIN)
                .setTrack("gift", "playQuiz")
                .setCallback(this)
                .build();
        giftDialog.show();
    }

    /**
     * Width is the screen width in dp less 20, and the second size is 8 less than that. For
     * example, 360 dp gives 340 and 332.
     */
    public final void loadBannerAd() {
        int width = ScreenUtil.getScreenWidthDp() - 20;
        bannerAdLoader.load(getActivity(), width, width - 8);
    }

    @Override
    public void showAnswers(List<String> answerList) {
        if (answerAdapter == null) return;
        answerAdapter.setData(answerList);
    }

    /**
     * Handles the back button. A play-window entrance closes the page first but still goes on.
     * Without task detail it only posts an IdiomTabEvent. Otherwise it picks the tier that the
     * current count falls in and shows the play popup with that tier's count and coins.
     */
    public void claimReward() {
        if (entranceType == ENTRANCE_FROM_PLAY_WINDOW) {
            closePage();
        }
        if (taskDetail == null) {
            EventDispatcher.getInstance().post(new IdiomTabEvent(entranceType, false));
            return;
        }
        // Example with thresholds 10, 30 and 50: a count of 12 picks the second entry, and a count
        // of 50 or more matches no tier, leaving the previous values.
        if (taskDetail.getCurrentCount() >= 0 && taskDetail.getCurrentCount() < stage1Count) {
            rewardCount = taskDetail.getRewardList().get(REWARD_FIRST).getCount();
            rewardCoin = taskDetail.getRewardList().get(REWARD_FIRST).getReward();
        } else if (taskDetail.getCurrentCount() >= stage1Count && taskDetail.getCurrentCount() < stage2Count) {
            rewardCount = taskDetail.getRewardList().get(REWARD_SECOND).getCount();
            rewardCoin = taskDetail.getRewardList().get(REWARD_SECOND).getReward();
        } else if (taskDetail.getCurrentCount() >= stage2Count && taskDetail.getCurrentCount() < stage3Count) {
            rewardCount = taskDetail.getRewardList().get(REWARD_THIRD).getCount();
            rewardCoin = taskDetail.getRewardList().get(REWARD_THIRD).getReward();
        }
        PlayPopupManager.getInstance().showPlayPopup(getActivity(), "play_quiz", rewardCount, currentCount, rewardCoin);
    }

    @Override
    public void initData() {
        configItem = ConfigManager.getInstance().getFeedConfig(512L);
        Logger.debug("Fragment", "IdiomFragment : 对象是否为空 ---- " + (configItem == null));
        if (configItem != null && configItem.getRewardMultiple() > 0) {
            configuredReward = configItem.getRewardMultiple();
        }
        playGate.preload(getActivity());
    }

    //答案文字从选项位置平移到题目格子
    public void flyAnswerToQuestion(int position) {
        int[] locAnswer = new int[2];
        View answerView = rvAlternative.getLayoutManager().findViewByPosition(position);
        answerView.getLocationOnScreen(locAnswer);
        final String answerValue = answerAdapter.getItemText(position);

        int[] targetTextViewLoc = new int[2];
        View targetQuView = rvIdiomQuestion.getLayoutManager().findViewByPosition(selectedQuestion);
        targetQuView.getLocationOnScreen(targetTextViewLoc);

        // Removes the previous floating view before creating a new one, so taps in quick
        // succession do not stack copies.
        if (floatingAnswerView != null) {
            //移除上一个悬浮View
            mainLayout.removeView(floatingAnswerView);
        }
        //新建一个悬浮View
        floatingAnswerView = new TextView(getActivity());
        // 40 dp square text view with 27 sp text, added straight to mainLayout so it can move
        // across both grids.
        floatingAnswerView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.dp2px(40.0F), ScreenUtil.dp2px(40.0F)));
        floatingAnswerView.setText(answerValue);
        floatingAnswerView.setTextSize(27);
        floatingAnswerView.setGravity(Gravity.CENTER);
        floatingAnswerView.setTextColor(Color.parseColor("#B66800"));
        mainLayout.addView(floatingAnswerView);//在mainLayout 中显示

        // Uses the on-screen coordinates as translations, with scrollOffset added to both Y ends,
        // and moves for 400 ms.
        final AnimatorSet aSet = new AnimatorSet();
        //平移 x轴
        ObjectAnimator xObj = ObjectAnimator.ofFloat(floatingAnswerView, "translationX", locAnswer[0], targetTextViewLoc[0]).setDuration(400);
        //平移 y轴
        ObjectAnimator yObj = ObjectAnimator.ofFloat(floatingAnswerView, "translationY", locAnswer[1] + scrollOffset, targetTextViewLoc[1] + scrollOffset).setDuration(400);
        aSet.playTogether(xObj, yObj);
        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is removed first so it disappears even when the submit below is
                // skipped. An empty answer or a submit already in progress stops here.
                mainLayout.removeView(floatingAnswerView);
                if (TextUtils.isEmpty(answerValue)) return;
                if (busy) return;
                busy = true;
                // The resident entrance sends no playClick event; only the three listed entrances
                // are tracked.
                if (entranceType == ENTRANCE_FROM_TAB_PAGE) {
                    Analytics.onEvent("playClick", "playMode", "quiz", "playEntrance", "tabPage");
                } else if (entranceType == ENTRANCE_FROM_TASK_LIST) {
                    Analytics.onEvent("playClick", "playMode", "quiz", "playEntrance", "taskList");
                } else if (entranceType == ENTRANCE_FROM_PLAY_WINDOW) {
                    Analytics.onEvent("playClick", "playMode", "quiz", "playEntrance", "pieces");
                }
                // Falls back to a multiple of 3 when the config gave none.
                if (configuredReward > 0) {
                    presenter.submitAnswer(answerValue, configuredReward);
                } else {
                    presenter.submitAnswer(answerValue, 3);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aSet.start();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenter = new IdiomPresenter(getActivity());
        presenters.add(presenter);
        presenters.add(taskBoxPanel = new TaskBoxPresenter(getActivity()));
        bannerAdLoader = new BottomAdView(getActivity(), 120, 8L, "answer", "playQuiz", "quiz", "pageBottom", "playQuiz");
        presenters.add(bannerAdLoader);
        presenters.add(coinTaskPanel = new CoinTaskPresenter(getActivity()));
        playGate = ExitAdFactory.getInstance().create();
        presenters.add(playGate);
    }

    @Override
    public void onNextQuestion() {
        presenter.loadNextQuestion();
    }

    public void setEntranceType(int ot) {
        entranceType = ot;
    }

    @Override
    public void onRangeChanged(int start, int end) {
        presenter.setCoins(start);
        refreshCoinCount(start, false, 2);
    }

    //逐个启动金币飞行动画，最后一个金币飞完后刷新金币图标
    public final void animateCoinSteps(final int count) {
        for (int i = 1; i <= count; i++) {
            final int stepNo = i;
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    if (stepNo == count) {
                        startFlyCoin(true, stepNo);
                    } else {
                        startFlyCoin(false, stepNo);
                    }
                }
            }, (i - 1) * 200);
        }
    }

    /**
     * 启动金币飞行动画
     *
     * @param addMine 是否增加金币
     * @param index   飞币序号
     */
    public final void startFlyCoin(final boolean addMine, final int index) {
        //金币图标
        final ImageView newImageView = new ImageView(getActivity());
        //加载金币动画资源
        final AnimationDrawable coinDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.c2);
        //将动画添加到管理集合中
        runningAnimations.add(coinDrawable);
        newImageView.setImageDrawable(coinDrawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        //将视图添加到容器中
        rlContainer.addView(newImageView, layoutParams);
        //启动动画
        coinDrawable.start();

        //获取容器位置坐标
        final int[] containerPos = new int[2];
        rlContainer.getLocationInWindow(containerPos);
        //获取飞币图标位置坐标
        final int[] flyIconPos = new int[2];
        ivFlyCoin.getLocationInWindow(flyIconPos);
        //获取金币图标位置坐标
        final int[] coinIconPos = new int[2];
        ivMyCoin.getLocationInWindow(coinIconPos);

        //计算起点坐标
        final float startXPos = flyIconPos[0] - containerPos[0] - ScreenUtil.dp2px(44.0F);
        final float startYPos = flyIconPos[1] - containerPos[1] - ScreenUtil.dp2px(44.0F);

        //以容器左上角为原点计算金币图标位置
        final float endXPos = (float) (coinIconPos[0] - containerPos[0] - ivMyCoin.getWidth() * 1.8);
        final float endYPos = coinIconPos[1] - containerPos[1] - ivMyCoin.getHeight();

        //声明路径并确定起点xy坐标
        Path path = new Path();
        path.moveTo(startXPos, startYPos);
        //贝赛尔曲线路径
        path.quadTo((startXPos + endXPos) / 2.0F, startYPos, endXPos, endYPos);
        //生成路径测量器
        flyPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path, 0 to its length, with acceleration, so the coin
        // speeds up toward the balance icon.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, flyPathMeasure.getLength());
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        //获取在该路径上的位置信息
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float nowPosition = (Float) animation.getAnimatedValue();
                flyPathMeasure.getPosTan(nowPosition, flyPosition, null);
                newImageView.setTranslationX(flyPosition[0]);
                newImageView.setTranslationY(flyPosition[1]);
            }
        });
        valueAnimators.add(valueAnimator);
        //飞币的组合动画
        final AnimatorSet set = new AnimatorSet();
        // index % 3 gives consecutive coins different scale and rotation curves. Since index
        // starts at 1, the first coin uses case 1.
        switch (index % 3) {
            case 0:
                ObjectAnimator scaleFlyX = ObjectAnimator.ofFloat(newImageView, "scaleX", 1f, 0.85f, 0.45f);
                ObjectAnimator scaleFlyY = ObjectAnimator.ofFloat(newImageView, "scaleY", 1f, 0.85f, 0.45f);
                ObjectAnimator rootionFly = ObjectAnimator.ofFloat(newImageView, "rotation", 0, 45, 90, 150);
                set.playTogether(scaleFlyX, scaleFlyY, rootionFly, valueAnimator);
                break;
            case 1:
                ObjectAnimator scaleFlyX2 = ObjectAnimator.ofFloat(newImageView, "scaleX", 0.85f, 0.7f, 0.4f);
                ObjectAnimator scaleFlyY2 = ObjectAnimator.ofFloat(newImageView, "scaleY", 0.85f, 0.7f, 0.4f);
                ObjectAnimator rootionFly2 = ObjectAnimator.ofFloat(newImageView, "rotation", 0, 60, 120, 150);
                set.playTogether(scaleFlyX2, scaleFlyY2, rootionFly2, valueAnimator);
                break;
            case 2:
                ObjectAnimator scaleFlyX3 = ObjectAnimator.ofFloat(newImageView, "scaleX", 0.8f, 0.7f, 0.35f);
                ObjectAnimator scaleFlyY3 = ObjectAnimator.ofFloat(newImageView, "scaleY", 0.8f, 0.7f, 0.35f);
                ObjectAnimator rootionFly3 = ObjectAnimator.ofFloat(newImageView, "rotation", 25, 50, 75, 150);
                set.playTogether(scaleFlyX3, scaleFlyY3, rootionFly3, valueAnimator);
                break;
        }
        // The set duration overrides every child, including the path animator, at 400 ms.
        set.setDuration(400);
        set.start();
        //设置动画结束监听
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {
                valueAnimators.remove(valueAnimator);

                AnimationUtil.stop(coinDrawable);
                runningAnimations.remove(coinDrawable);
                // 移除View
                rlContainer.removeView(newImageView);
                animateCoinCollect(addMine);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * With addMine the balance icon grows to 1.35x in 80 ms, shrinks back in 320 ms, and plays a
     * one-shot frame overlay. The chest check runs after the overlay ends. Without addMine there
     * is only a 160 ms bounce.
     */
    public final void animateCoinCollect(boolean addMine) {
        if (addMine) {
            ObjectAnimator bigX1 = ObjectAnimator.ofFloat(ivMyCoin, "scaleX", 1F, 1.35F);
            bigX1.setDuration(80);
            ObjectAnimator bigY1 = ObjectAnimator.ofFloat(ivMyCoin, "scaleY", 1F, 1.35F);
            bigY1.setDuration(80);
            ObjectAnimator bigX2 = ObjectAnimator.ofFloat(ivMyCoin, "scaleX", 1.35F, 1F);
            bigX2.setDuration(320);
            ObjectAnimator bigY2 = ObjectAnimator.ofFloat(ivMyCoin, "scaleY", 1.35F, 1F);
            bigY2.setDuration(320);
            AnimatorSet setbig = new AnimatorSet();
            setbig.setInterpolator(new LinearInterpolator());
            setbig.play(bigX1).with(bigY1);

            AnimatorSet setBigSmall = new AnimatorSet();
            setBigSmall.setInterpolator(new LinearInterpolator());
            // after(setbig) makes starting setBigSmall play setbig first, so only setBigSmall is
            // started.
            setBigSmall.play(bigX2).with(bigY2).after(setbig);
            setBigSmall.start();

            final int[] myCoinPos = new int[2];
            ivMyCoin.getLocationInWindow(myCoinPos);
            final ImageView coinAnimationView = new ImageView(getActivity());
            final AnimationDrawable collectFrames = (AnimationDrawable) getResources().getDrawable(R.drawable.c1);
            runningAnimations.add(collectFrames);
            coinAnimationView.setImageDrawable(collectFrames);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The overlay is placed 20 dp up and left of the icon's window position so it
            // surrounds the icon.
            layoutParams.leftMargin = myCoinPos[0] - ScreenUtil.dp2px(20.0F);
            layoutParams.topMargin = myCoinPos[1] - ScreenUtil.dp2px(20.0F);
            rlContainer.addView(coinAnimationView, layoutParams);
            // Keeps the balance icon drawn above the overlay just added.
            ivMyCoin.bringToFront();

            collectFrames.start();
            // The removal delay is the sum of the frame durations; 8 frames of 50 ms give 400 ms.
            int duration = 0;
            for (int i = 0; i < collectFrames.getNumberOfFrames(); i++) {
                duration = duration + collectFrames.getDuration(i);
            }
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    AnimationUtil.stop(collectFrames);
                    runningAnimations.remove(collectFrames);
                    // The check guards the delayed task, which can run after view destruction has
                    // cleared the bound views.
                    if (rlContainer == null)
                        return;
                    rlContainer.removeView(coinAnimationView);

                    // Same chest condition as in refreshCoinCount's plain path. Here it waits
                    // until the last coin's overlay is done.
                    if (selectedRewardIndex != -1 && selectedRewardIndex > currentStage && readyRewardCount <= 1) {
                        scrollView.fullScroll(View.FOCUS_UP);
                        currentStage = selectedRewardIndex;
                        AppStorage.setIdiomStage(currentStage);
                        showTreasureAnimation(selectedRewardIndex);
                    }
                }
            }, duration);
        } else {
            ObjectAnimator bigX1 = ObjectAnimator.ofFloat(ivMyCoin, "scaleX", 1F, 1.35F, 1F);
            bigX1.setDuration(160);
            ObjectAnimator bigY1 = ObjectAnimator.ofFloat(ivMyCoin, "scaleY", 1F, 1.35F, 1F);
            bigY1.setDuration(160);
            AnimatorSet setbig = new AnimatorSet();
            setbig.setInterpolator(new LinearInterpolator());
            setbig.playTogether(bigX1, bigY1);
            setbig.start();
        }
    }

    /**
     * The listener is set once, when the helper is created. A reward asks for the chest reward and
     * sets pendingReward so the close refreshes coins. Finishing dismisses the chest dialog and
     * calls onDialogClosed(1). The ad-closed flag is refreshed on every call.
     */
    public final void showQuizBox(final int coins) {
        if (boxVideoHelper == null) {
            boxVideoHelper = new LimitCoinVideoAd(this.getActivity(),
                    AdIdManager.getInstance().getConfig().getQuizBoxVideoId(),
                    8388608L,
                    AdConfig.class,
                    null,
                    "quizBoxVideoad", null);
            boxVideoHelper.setTrackInfo("coinGet", "playWheelBox");
            boxVideoHelper.setListener(new LimitCoinVideoAd.Listener() {
                @Override
                public void onReward(int code, int rewardAmount, boolean hasPlay) {
                    requestReward(selectedRewardIndex);
                    pendingReward = true;
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onFinish(int flag) {
                    if (treasureDialog != null) {
                        treasureDialog.dismissAllowingStateLoss();
                    }
                    onDialogClosed(1);
                }
            });
        }
        boxVideoHelper.setAdClosed(AdProvider.isAdClosed());
        boxVideoHelper.show(12, coins, coins, coins);
    }

    /**
     * Asks the presenter for the chest reward of the given stage; the result arrives in
     * onTreasureReward.
     */
    public final void requestReward(int i) {
        presenter.requestTreasureReward(i);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void applyTaskDetail(IdiomTaskDetail idiomTaskDetail) {
        taskDetail = idiomTaskDetail;
        stage1Count = idiomTaskDetail.getRewardList().get(REWARD_FIRST).getCount();
        stage2Count = idiomTaskDetail.getRewardList().get(REWARD_SECOND).getCount();
        stage3Count = idiomTaskDetail.getRewardList().get(REWARD_THIRD).getCount();
        //记录当前答题次数
        currentCount = idiomTaskDetail.getCurrentCount();
        // The local copy has the same value as the field set just above.
        int currentCount = idiomTaskDetail.getCurrentCount();
        updateRewardBox(currentCount, true);
        updateRewardState(currentCount);
        updateProgress(idiomTaskDetail.getCurrentCount());
        if (needsInit) {
            initCurrentStage();
            needsInit = false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onTreasureReward(int rewardStage, IdiomToCoinResponse obj) {
        taskDetail = obj.getIdiomCfg();
        applyTaskDetail(obj.getIdiomCfg());

        final int showNum = obj.getObtainCoin();
        switch (rewardStage) {
            case REWARD_FIRST:
                Analytics.onEvent("playChestClick", "playMode", "quiz", "playStage", String.valueOf(chestStageOne), "rewardAmount", String.valueOf(showNum));
                break;
            case REWARD_SECOND:
                Analytics.onEvent("playChestClick", "playMode", "quiz", "playStage", String.valueOf(chestStageTwo), "rewardAmount", String.valueOf(showNum));
                break;
            case REWARD_THIRD:
                Analytics.onEvent("playChestClick", "playMode", "quiz", "playStage", String.valueOf(chestStageThree), "rewardAmount", String.valueOf(showNum));
                break;
            default:

                break;
        }
        if ((rewardStage == REWARD_FIRST || rewardStage == REWARD_SECOND || rewardStage == REWARD_THIRD) && !AdProvider.isReviewMode()) {
            IdiomRedBagActivity.launch(getContext(), 1);
        }
    }

    /**
     * Returns early while a chest dialog is visible. selectedRewardIndex must be a valid reward
     * index here, because the analytics read its count.
     */
    public void showTreasureDialog(final int showNum, final boolean fromClick) {
        Logger.debug("addCoins", String.valueOf(showNum));
        if (treasureDialog != null && treasureDialog.isVisible()) {
            return;
        }

        Analytics.onEvent("boxcoinVideoShow", "playMode", "quiz", "playStage", String.valueOf(taskDetail.getRewardList().get(selectedRewardIndex).getCount()), "rewardAmount", String.valueOf(showNum));
        treasureDialog = TreasureVideoDialogFragment.newInstance(showNum);
        // The dialog cannot be cancelled, so it only closes through its own reward or close
        // actions. Closing enables the chest button again.
        treasureDialog.setCancelable(false);
        FragmentManager fragmentManager = getFragmentManager();
        treasureDialog.show(fragmentManager, "otherDeviceLoginDialogFragment");
        // Reports the dialog shown above to VdsAgent under the same tag.
        VdsAgent.showDialogFragment(treasureDialog, fragmentManager, "otherDeviceLoginDialogFragment");
        treasureDialog.setListener(new TreasureVideoDialogFragment.RewardListener() {
            @Override
            public void onGetReward() {
                Analytics.onEvent("boxcoinVideoClick", "playMode", "quiz", "playStage", String.valueOf(taskDetail.getRewardList().get(selectedRewardIndex).getCount()), "rewardAmount", String.valueOf(showNum));
                showQuizBox(showNum);
            }

            @Override
            public void close() {
                ivRewardType.setEnabled(true);
            }
        });
    }

    @Override
    public void onCacheLoaded(boolean fromCache, boolean fromLocal) {

    }

    @Override
    public void showToastTip() {
        ToastUtil.show(R.string.f0);
    }

    @Override
    public boolean showLeftTimes(int value) {
        // Negative values show as 0. It always returns true.
        String leftTimes = getString(R.string.gp, value > 0 ? value : 0);
        tvLeftAnswerTimes.setText(leftTimes);
        return true;
    }

    @Override
    public void showQuestion(List<String> choices, int key) {
        if (null == questionAdapter) {
            return;
        }
        selectedQuestion = key;
        questionAdapter.setData(choices, key);

    }

    /**
     * Flying coins play only when the presenter allows the animation and the refresh comes from a
     * guide path. Otherwise the number is set at once and the chest check runs here, because no
     * collect animation will run it later.
     */
    public void refreshCoinCount(int coinCount, boolean isFromGuide, int multiple) {
        if (!(presenter.shouldShowCoinAnimation() && isFromGuide)) {
            AnimationUtil.setNumber(tvCoinNumber, coinCount);
            // Example: currentStage -1, selectedRewardIndex 0 and readyRewardCount 1 scroll to the
            // top, save stage 0 and play the chest. Once currentStage is 0, the same ready chest
            // does not trigger again.
            if ((selectedRewardIndex != -1 && selectedRewardIndex > currentStage) && readyRewardCount <= 1) {
                scrollView.fullScroll(View.FOCUS_UP);
                currentStage = selectedRewardIndex;
                AppStorage.setIdiomStage(currentStage);
                showTreasureAnimation(selectedRewardIndex);
            }
            return;
        }
        // multiple is the number of coins. The count animates over 300 ms, and the chest check is
        // left to the last coin's collect step.
        animateCoinSteps(multiple);
        AnimationUtil.animateNumber(tvCoinNumber, coinCount, 300L);

    }

    /**
     * Flies the static chest image from the chest button to the centre of the question grid while
     * the dimmed background fades in. Then the Lottie for that stage plays. An index outside 0 to
     * 2 gets no image or animation.
     */
    public final void showTreasureAnimation(final int rewardIndex) {
        if (treasureImage != null) {
            mainLayout.removeView(treasureImage);
        }
        questionLocation = new int[2];
        rvIdiomQuestion.getLocationOnScreen(questionLocation);
        rewardLocation = new int[2];
        treasureImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        treasureImage.setLayoutParams(param);

        ivRewardType.getLocationOnScreen(rewardLocation);
        rewardHalfHeight = ivRewardType.getHeight() / 2;
        rewardHalfWidth = ivRewardType.getWidth() / 2;
        // One-slot array so the inner listener and TreasureAnimEndListener can read the view and
        // clear it after use.
        final LottieAnimationView[] views = new LottieAnimationView[1];
        views[0] = new LottieAnimationView(getActivity());
        rvIdiomQuestion.setClickable(false);
        switch (rewardIndex) {
            case REWARD_FIRST: {
                treasureImage.setImageResource(R.drawable.vm);
                views[0].setImageAssetsFolder("second_treasure_lottie");
                views[0].setAnimation("second.json");
                break;
            }
            case REWARD_SECOND: {
                treasureImage.setImageResource(R.drawable.vn);
                views[0].setImageAssetsFolder("third_trasure_lottie");
                views[0].setAnimation("third.json");
                break;
            }
            case REWARD_THIRD: {
                treasureImage.setImageResource(R.drawable.vq);
                views[0].setImageAssetsFolder("max_treasure_lottie");
                views[0].setAnimation("max.json");
                break;
            }
            default: {
                break;
            }
        }
        final AnimatorSet set = new AnimatorSet();
        final int halfHeight = rvIdiomQuestion.getHeight() / 2;
        final int halfWidth = rvIdiomQuestion.getWidth() / 2;
        mainLayout.addView(treasureImage);
        // The image size is unknown until layout, so the centring math waits for the first layout
        // pass.
        treasureImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewBg.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewBg, View.VISIBLE);
                // Removed right away so the flight is set up only once.
                treasureImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int propertyHalfWidth = treasureImage.getWidth() / 2;
                int propertyHalfHeight = treasureImage.getHeight() / 2;
                // Changes the centre to the top-left corner. With the grid at x 40, half width 320
                // and an image half width of 100, the left edge is 40 - 100 + 320 = 260.
                questionLocation[0] = questionLocation[0] - propertyHalfWidth + halfWidth;
                questionLocation[1] = questionLocation[1] - propertyHalfHeight + halfHeight;
                rewardLocation[0] = rewardLocation[0] - propertyHalfWidth + rewardHalfWidth;
                rewardLocation[1] = rewardLocation[1] - propertyHalfHeight + rewardHalfHeight;

                // The image grows from 0.23x to full size as it travels, and the background alpha
                // goes from 0.4 to 1, all over 400 ms.
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("ScaleX", 0.23f, 1f);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("ScaleY", 0.23f, 1f);
                PropertyValuesHolder transXHolder = PropertyValuesHolder.ofFloat("translationX", rewardLocation[0], questionLocation[0]);
                PropertyValuesHolder transYHolder = PropertyValuesHolder.ofFloat("translationY", rewardLocation[1] + scrollOffset, questionLocation[1] + scrollOffset);
                final ObjectAnimator moveObjAnim = ObjectAnimator.ofPropertyValuesHolder(treasureImage, transXHolder, transYHolder);
                final ObjectAnimator scaleObjAnim = ObjectAnimator.ofPropertyValuesHolder(treasureImage, scaleXHolder, scaleYHolder);

                //修改背景透明度动画
                PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("Alpha", 0.4f, 1f);
                final ObjectAnimator alphaObjAnim = ObjectAnimator.ofPropertyValuesHolder(viewBg, alphaHolder);

                scaleObjAnim.setDuration(400);
                moveObjAnim.setDuration(400);
                alphaObjAnim.setDuration(400);

                set.playTogether(moveObjAnim, scaleObjAnim, alphaObjAnim);
                set.play(moveObjAnim);
                set.start();
            }
        });
        // When the flight ends, TreasureAnimEndListener swaps the static image for the Lottie
        // view.
        set.addListener(new TreasureAnimEndListener(this, views, halfWidth, halfHeight));
        views[0].addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlContainer.removeView(views[0]);
                views[0] = null;
                switch (rewardIndex) {
                    case REWARD_FIRST: {
                        viewBg.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewBg, View.GONE);
                        requestReward(rewardIndex);
                        break;
                    }
                    case REWARD_SECOND: {
                        viewBg.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewBg, View.GONE);
                        showTreasureDialog(taskDetail.getRewardList().get(rewardIndex).getReward(), false);
                        break;
                    }
                    case REWARD_THIRD: {
                        viewBg.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewBg, View.GONE);
                        showTreasureDialog(taskDetail.getRewardList().get(rewardIndex).getReward(), false);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void updateRewardState(int taskCount) {
        // Returns unless the presenter has task detail with exactly three reward entries.
        IdiomTaskDetail idiomTaskDetail = presenter.getTaskDetail();
        if (idiomTaskDetail == null || idiomTaskDetail.getRewardList() == null || idiomTaskDetail.getRewardList().size() != 3) {
            return;
        }
        if (taskCount <= stage1Count) {
            idiomTaskDetail.getRewardList().get(REWARD_FIRST).isWithDraw();
        } else if (taskCount <= stage2Count) {
            idiomTaskDetail.getRewardList().get(REWARD_SECOND).isWithDraw();
        } else if (taskCount <= stage3Count) {
            idiomTaskDetail.getRewardList().get(REWARD_THIRD).isWithDraw();
        }
    }

    @Override
    public void updateProgress(int total) {
        // Keeps the field and the stored task detail in step with the new count.
        currentCount = total;
        if (taskDetail != null) {
            taskDetail.setCurrentCount(total);
        }
        if (presenter.getTaskDetail() == null) {
            int rightCount = 10;
            if (0 < total && total <= rightCount) {
                Math.round((100.0f / 6) * total / rightCount);
            } else if (rightCount < total && total <= 3 * rightCount) {
                Math.round((100.0f / 6) + (100.0f / 6) * (total - rightCount) / (2 * rightCount));
            } else if (3 * rightCount < total && total <= 5 * rightCount) {
                Math.round((100.0f * 2 / 6) + (100.0f / 6) * (total - 3 * rightCount) / (2 * rightCount));
            }
        } else {
            if (0 < total && total <= stage1Count) {
                Math.round((100.0f / 6) * total / stage1Count);
            } else if (stage1Count < total && total <= stage2Count) {
                Math.round((100.0f / 6) + (100.0f / 6) * (total - stage1Count) / (stage2Count - stage1Count));
            } else if (stage2Count < total && total <= stage3Count) {
                Math.round((100.0f * 2 / 6) + (100.0f / 6) * (total - stage2Count) / (stage3Count - stage2Count));
            }
        }
    }

    @Override
    public void onAnswerSubmitted() {
        busy = false;
        answeredCount++;
    }

    @Override
    public int[] getAdSlots() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onDialogClosed(final int dialogId) {
        if (dialogId == 105 || dialogId == 104 || dialogId == 999 || dialogId == 1) {
            if (pendingAction == ACTION_GIFT_DIALOG) {
                pendingAction = ACTION_NONE;
                showGiftDialog();
                return false;
            }
            if (pendingAction == ACTION_PLAY_GATE) {
                pendingAction = ACTION_NONE;
                // When the gate is done, the task preloads the next gate and dismisses whichever
                // dialog the closing id belongs to.
                boolean showGate = playGate.show(getActivity(), new DelayedTask(1) {
                    @Override
                    public void run() {
                        playGate.preload(IdiomFragment.this.getActivity());
                        if (dialogId == 105) {
                            exitDialog.dismiss();
                        } else if (dialogId == 104) {
                            answerDialog.dismiss();
                        }
                    }
                });
                if (showGate) {
                    ToastUtil.show(R.string.hb);
                }
                return false;
            }

            // Loads another question while the count is below the task maximum. Otherwise it posts
            // a list refresh event.
            if (taskDetail != null && taskDetail.getCurrentCount() < taskDetail.getTaskMaxCount()) {
                presenter.loadNextQuestion();
            } else {
                EventDispatcher.getInstance().post(new MakeMoneyListRrefreshEvent(15));
            }
            // With a limit of 3 the banner reloads on every third answer; with a limit of 0 or
            // less it reloads on every close.
            if (videoRewardLimit <= 0 || answeredCount == videoRewardLimit) {
                answeredCount = 0;
                loadBannerAd();
            }
            // 999, and 1 after a rewarded chest video, fly 5 coins. A plain 1 only applies the
            // task detail again. 104 flies 2 coins, and 105 sets the number directly.
            if (dialogId == 999) {
                Logger.debug("ddd:", "999");
                refreshCoinCount(presenter.getCoins(), true, 5);
            } else if (dialogId == 1 && pendingReward) {
                refreshCoinCount(presenter.getCoins(), true, 5);
                pendingReward = false;
            } else if (dialogId == 1) {
                applyTaskDetail(taskDetail);
            } else {
                refreshCoinCount(presenter.getCoins(), dialogId == 104, 2);
            }
        } else if (dialogId == DIALOG_BIZ_COIN) {
            // Closes any answer or exit dialog still showing before the next question loads.
            if (answerDialog != null && answerDialog.isShowing()) {
                answerDialog.dismiss();
            }
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            if (taskDetail != null && taskDetail.getCurrentCount() < taskDetail.getTaskMaxCount()) {
                presenter.loadNextQuestion();
            } else {
                EventDispatcher.getInstance().post(new MakeMoneyListRrefreshEvent(15));
            }
            refreshCoinCount(presenter.getCoins(), true, 2);
        }
        // Only 105 and 104 count as a play. The guide is hidden here when hidePlayGuide returns
        // false.
        if (dialogId == 105 || dialogId == 104) {
            PlayGuideStrategyBeanManager.getInstance().recordPlay("play_quiz", ivPlayGuide);
            if (!hidePlayGuide()) {
                ivPlayGuide.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ivPlayGuide, View.GONE);
            }
        }
        bannerAdLoader.reset();
        return false;
    }

    //玩法入口新手指引
    public final boolean hidePlayGuide() {
        boolean isShowNewbie = PlayGuideStrategyBeanManager.getInstance().isGuideCountInRange("play_quiz");
        if (isShowNewbie) {
            ivViewEntrance.cancelAnimation();
            String currentGuideName =
                    PlayGuideStrategyBeanManager.getInstance().showRecommendPopup(getActivity(), "playinside", "play_quiz", null);
            if (!TextUtils.isEmpty(currentGuideName)) {
                String playInsideName =
                        PlayGuideStrategyBeanManager.getInstance().pickNextScene("play_quiz", "playinside");
                if ("none".equals(playInsideName) || currentGuideName.equals(playInsideName)) {
                    ivPlayGuide.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ivPlayGuide, View.GONE);
                }

            }
            return TextUtils.isEmpty(currentGuideName);
        }
        return false;
    }

    @Override
    public void onClose() {
        onFailure(getString(R.string.gn));
    }

    @Override
    public void showTip(String tipMsg) {
        if (!questionAdapter.fillAnswer(tipMsg)) {
            presenter.loadNextQuestion();
        }
    }

    @Override
    public void onVideoReward(final int coins, int dialogFrom, final int multiple, final boolean cacheLoaded) {

        if (dialogFrom == 1) {
            requestReward(selectedRewardIndex);
            pendingReward = true;
        } else {
            ThreadPool.runOnNonUIThread(new Runnable() {
                @Override
                public void run() {
                    taskBoxPanel.requestDoubleReward(coins, "观看视频翻倍", multiple);
                    if (multiple > 0) {
                        coinTaskPanel.reportReward(cacheLoaded);
                    }
                }
            }, 500L);
        }
    }

    //页面展示
    @Override
    public void onPageShow() {
        super.onPageShow();
        presenter.loadUserCoins();
        tvCoinNumber.setText(String.valueOf(presenter.getCoins()));
        if (presenter.isNetworkAvailable()) {
            leftTimesConfig = ConfigManager.getInstance().getFeedConfig(512L);
            if (leftTimesConfig != null) {
                Logger.info("DLog", "onPageShow showLeftTimes config：" + leftTimesConfig.getShowLeftTimes());
                presenter.setShowLeftTimes(leftTimesConfig.getShowLeftTimes());
            }
            presenter.loadTaskDetail();
        } else {
            onFailure(getString(R.string.h5));
        }
        // Resets the banner before loading so each visit starts a new load.
        bannerAdLoader.reset();
        loadBannerAd();
        if (entranceType == ENTRANCE_FROM_TAB_PAGE) {
            Analytics.onEvent("playShow", "playMode", "quiz", "playEntrance", "tabPage");
            // Each branch calls AppStorage.isFirst once for its own event label.
            Analytics.onEvent("IdiomShow", "ifFirst", AppStorage.isFirst("IdiomShow_ifFirst") ? "Firstin" : "UnFirstin", "entrance", "tabclick");
        } else if (entranceType == ENTRANCE_FROM_TASK_LIST) {
            Analytics.onEvent("playShow", "playMode", "quiz", "playEntrance", "taskList");
            Analytics.onEvent("IdiomShow", "ifFirst", AppStorage.isFirst("IdiomShow_ifFirst") ? "Firstin" : "UnFirstin", "entrance", "homeclick");
        } else if (entranceType == ENTRANCE_FROM_RESIDENT) {
            Analytics.onEvent("IdiomShow", "ifFirst", AppStorage.isFirst("IdiomShow_ifFirst") ? "Firstin" : "UnFirstin", "entrance", "retainclick");
        } else if (entranceType == ENTRANCE_FROM_PLAY_WINDOW) {
            Analytics.onEvent("playShow", "playMode", "quiz", "playEntrance", "pieces");
        }
        showMessage("quizPage");
    }

    @Override
    public ViewGroup getAdContainerView() {
        return mAdContainerView;
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelChangeEvent(UserLevelChangeEvent event) {

    }

    //延迟显示正确答案的引导提示
    public void showGuideTips() {
        if (!guideDismissed && !AppStorage.isIdiomGuideShown()) {
            requestSubscription = ApiCall.just("")
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(ErrorHandler.mainThread())
                    .subscribe(new ThrowingConsumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            rlGuideTips.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rlGuideTips, View.VISIBLE);
                            guideFrames = (AnimationDrawable) ivGuide.getBackground();
                            runningAnimations.add(guideFrames);
                            if (!guideFrames.isRunning()) {
                                guideFrames.start();
                            }
                            String idiom = presenter.getRightAnswer();
                            int position = presenter.getRightAnswerPosition();
                            // The right answer cell must be laid out, or findViewByPosition
                            // returns null.
                            View rightAnswerView = rvAlternative.getLayoutManager().findViewByPosition(position);
                            //获取控件的在屏幕上的位置
                            int[] location = new int[2];
                            rightAnswerView.getLocationOnScreen(location);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvRightAnswer.getLayoutParams();
                            // X positions off screen are wrapped back. With a width of 1080, x
                            // -200 gives 880 minus 20 dp and x 1200 gives 120; x values on screen
                            // are used as they are.
                            if (location[0] < 0) {
                                lp.setMargins(ScreenUtil.getScreenWidth() + location[0] - ScreenUtil.dp2px(20.0F), location[1], 0, 0);
                            } else if (location[0] < ScreenUtil.getScreenWidth()) {
                                lp.setMargins(location[0], location[1], 0, 0);
                            } else if (location[0] >= ScreenUtil.getScreenWidth()) {
                                lp.setMargins(location[0] - ScreenUtil.getScreenWidth(), location[1], 0, 0);
                            }
                            tvRightAnswer.setLayoutParams(lp);
                            tvRightAnswer.setText(idiom);
                        }
                    }, new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
            // Also given to the presenter so it can dispose the pending delay.
            presenter.addDisposable(requestSubscription);
        }
    }

    @OnClick(R.id.z0)
    public void showRules() {
        QuestionTaskRulesFragment.show(getFragmentManager());
    }

    public final void initCurrentStage() {
        // A stored stage wins. A stored -1 is derived from the count: with thresholds 10, 30 and
        // 50, a count of 35 gives REWARD_SECOND and 60 gives REWARD_THIRD. Without task detail it
        // stays -1.
        currentStage = AppStorage.getIdiomStage();
        if (currentStage == -1) {
            if (taskDetail != null) {
                int count = taskDetail.getCurrentCount();
                if (count < stage1Count) {
                    currentStage = -1;
                } else if (count >= stage1Count && count < stage2Count) {
                    currentStage = REWARD_FIRST;
                } else if (count >= stage2Count && count < stage3Count) {
                    currentStage = REWARD_SECOND;
                } else {
                    currentStage = REWARD_THIRD;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // dialog
        if (answerDialog != null) {
            answerDialog.release();
        }
        if (exitDialog != null) {
            exitDialog.release();
        }
        if (giftDialog != null) {
            giftDialog.release();
        }
        if (guideDialog != null) {
            guideDialog.release();
        }
        //接口
        if (requestSubscription != null && !requestSubscription.isDisposed()) {
            requestSubscription.dispose();
        }
        //动画
        releaseAnimations();
        // Listeners are removed before cancel because cancel fires onAnimationEnd, and that
        // listener removes from valueAnimators, which would break this loop, and touches views.
        if (valueAnimators != null && valueAnimators.size() != 0) {
            for (ValueAnimator valueAnimator : valueAnimators) {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        if (null != answerAdapter && null != answerObserver) {
            answerAdapter.unregisterAdapterDataObserver(answerObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != answerDialog && answerDialog.isShowing()) {
            answerDialog.refresh();
        }
        if (null != exitDialog && exitDialog.isShowing()) {
            exitDialog.refresh();
        }
        if (null != giftDialog && giftDialog.isShowing()) {
            giftDialog.refresh();
        }
        if (null != guideDialog && guideDialog.isShowing()) {
            guideDialog.refresh();
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinsEvent(CoinsUpdateEvent coinsUpdateEvent) {
        refreshCoinCount(UserSessionManager.getInstance().loadCoins(), false, 2);
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void playRecommend2(PopupCloseEvent event) {
        EventDispatcher.getInstance().post(new IdiomTabEvent(entranceType, false));
    }

    @OnClick({R.id.iw, R.id.m1, R.id.a4h})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iw:
                claimReward();
                break;
            case R.id.m1:
                ivRewardType.setEnabled(false);
                showTreasureAnimation(selectedRewardIndex);
                break;
            case R.id.a4h:
                if (!guideDismissed) {
                    guideDismissed = true;
                    AppStorage.setIdiomGuideShown();
                }
                rlGuideTips.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGuideTips, View.GONE);
                AnimationUtil.stop(guideFrames);
                flyAnswerToQuestion(presenter.getRightAnswerPosition());
                break;
            default:
                break;
        }
    }

    public final void releaseAnimations() {
        // The entrance Lottie is moved to its last frame before being cancelled. The guide
        // MotionLayout loses its listener and returns to its start state.
        if (ivViewEntrance != null && ivViewEntrance.isAnimating()) {
            ivViewEntrance.loop(false);
            ivViewEntrance.setProgress(1.0F);
            ivViewEntrance.cancelAnimation();
        }
        if (ivPlayGuide != null) {
            ivPlayGuide.setTransitionListener(null);
            ivPlayGuide.transitionToStart();
        }
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator.removeAllListeners();
            guideAnimator = null;
        }
        if (tipAnimator != null) {
            tipAnimator.cancel();
            tipAnimator.removeAllListeners();
            tipAnimator = null;
        }
        if (entranceAnimator != null) {
            entranceAnimator.cancel();
            entranceAnimator.removeAllListeners();
            entranceAnimator = null;
        }
        // Frame drawables are stopped but kept in the list.
        if ((runningAnimations != null) && (runningAnimations.size() != 0)) {
            for (AnimationDrawable animData : runningAnimations) {
                AnimationUtil.stop(animData);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onTaskDetail(IdiomTaskDetail detail) {
        if (detail == null) {
            return;
        }
        showLeftTimes(detail.getCurrentCount());
        applyTaskDetail(detail);
        if (rlGuideTips.getVisibility() != View.VISIBLE) {
            presenter.loadNextQuestion();
        }
    }

    //每答满10题可领取一次宝箱
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void updateRewardBox(int count, boolean refresh) {
        readyRewardCount = 0;
        selectedRewardIndex = -1;
        ivRewardType.setEnabled(false);
        if (count != 0 && count % 10 == 0) {
            if (rewardPulseAnimator != null) {
                rewardPulseAnimator.start();
            }
            ivRewardType.setEnabled(true);
            readyRewardCount++;
            ivRewardType.setImageResource(R.drawable.second_0);
            tvRewardRedTips.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRewardRedTips, View.GONE);
            tvRewardTips.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRewardTips, View.VISIBLE);
            tvRewardTips.setText("可领取");
            selectedRewardIndex = 0;
        } else {
            tvRewardTips.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRewardTips, View.VISIBLE);
            if (count != 0) {
                int remainder = count % 10;
                if (remainder != 0) {
                    ivRewardType.setImageResource(R.drawable.second_0);
                    tvRewardTips.setText("再答" + (10 - remainder) + "题可领取");
                    ivRewardType.setEnabled(false);
                    if (rewardPulseAnimator != null && !rewardPulseAnimator.isPaused()) {
                        rewardPulseAnimator.pause();
                    }
                    return;
                }
            }
            ivRewardType.setImageResource(R.drawable.second_0);
            tvRewardTips.setText("答题10次可领取");
            ivRewardType.setEnabled(false);
            if (rewardPulseAnimator != null && !rewardPulseAnimator.isPaused()) {
                rewardPulseAnimator.pause();
            }
        }
    }

    @Override
    public void initView(View view) {
        if (AdProvider.isReviewMode()) {
            tvRules.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvRules, View.INVISIBLE);
            rlExtraReward.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlExtraReward, View.GONE);
            containerCoinNumber.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(containerCoinNumber, View.INVISIBLE);
        }
        containerCoinNumber.bringToFront();
        tvCoinNumber.setText(String.valueOf(presenter.getCoins()));
        showLeftTimes(0);
        GridLayoutManager questionManager = new GridLayoutManager(getActivity(), 4);
        rvIdiomQuestion.setLayoutManager(questionManager);
        questionAdapter = new QuestionAdapter(getActivity());
        rvIdiomQuestion.setAdapter(questionAdapter);
        GridLayoutManager answerManager = new GridLayoutManager(getActivity(), 4);
        rvAlternative.setLayoutManager(answerManager);
        answerAdapter = new AnswerAdapter(getActivity());
        answerObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (answerAdapter.getItemCount() > 0) {
                    showGuideTips();
                }
            }
        };
        answerAdapter.registerAdapterDataObserver(answerObserver);
        rvAlternative.setAdapter(answerAdapter);
        ItemClickSupport.addTo(rvAlternative).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View itemView, int position, long id) throws ParseException {
                //防重复点击
                if (System.currentTimeMillis() - lastClickTime < 800L) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                flyAnswerToQuestion(position);
            }
        });
        leftTimesConfig = ConfigManager.getInstance().getFeedConfig(512L);
        if (leftTimesConfig != null) {
            Logger.info("DLog", "showLeftTimes config：" + leftTimesConfig.getShowLeftTimes());
            presenter.setShowLeftTimes(leftTimesConfig.getShowLeftTimes());
        }
        AdConfig.AdConfigItem adConfigItem = ConfigManager.getInstance().getAdConfig(120, 8L);
        if (adConfigItem != null) {
            videoRewardLimit = adConfigItem.getRefreshCount();
        }
        // The chest button bobs 10 px up and down around its current offset in 800 ms cycles. It
        // repeats and reverses without end and is started or paused by updateRewardBox.
        float translationY = ivRewardType.getTranslationY();
        rewardPulseAnimator = ObjectAnimator.ofFloat(ivRewardType, "translationY", translationY, -10.0F, translationY, 10.0F);
        rewardPulseAnimator.setInterpolator(new LinearInterpolator());
        rewardPulseAnimator.setDuration(800L);
        rewardPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rewardPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        firstIn = shouldShowOnce();
        Analytics.onEvent("newPageShow", "ifFirst", firstIn ? "Firstin" : "UnFirstin", "pageEnter", "quizTabPage");
        PageTracker.getInstance().track("page", new String[]{"page", "page_idiom"});
    }

    @Override
    public void initListener(View view) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Records the offset for the flight animations. Scrolling down more than 10 dp in
                // one step moves the guide to its start state, and scrolling up more than 10 dp
                // moves it to its end state.
                scrollOffset = scrollY;
                int dy = scrollY - oldScrollY;
                if (dy > ScreenUtil.dip2px(getActivity(), 10.0F)) {
                    ivPlayGuide.transitionToStart();
                } else if (dy < ScreenUtil.dip2px(getActivity(), -10.0F)) {
                    ivPlayGuide.transitionToEnd();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onAdShow(String s) {

    }

    @Override
    public void onAdError(String s) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdLoad(String s) {

    }

    /**
     * Stores the value in the ad preferences under a fixed key.
     */
    public static void saveSpFloat(float ecpm) {
        AdPreferences.getInstance().putFloat("sp_i_d_a_p", ecpm);
    }
}
