/*
 * ButterKnife binding for the idiom fragment. Its constructor looks up each required view by id in
 * the root view and assigns it to the fragment's fields. It also attaches debounced click
 * listeners to four views: ivBack, tvRightAnswer and ivRewardType all go to onViewClicked(View),
 * and tvRules goes to showRules(). The four clickable views are also kept in this object so unbind
 * can detach their listeners. unbind clears the fragment's fields and these listeners and may run
 * only once.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.motion.MotionLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;
import com.dormelin.go2.widget.DrawEntranceView;

public class IdiomFragment_ViewBinding implements Unbinder {
  /**
   * target stays non-null from construction until unbind, which uses null as its "already cleared"
   * marker.
   */
  public IdiomFragment target;

  /**
   * This view and the three View fields after it are kept only so unbind can remove their click
   * listeners.
   */
  public View ivBackView;

  public View ivRewardTypeView;

  public View tvRightAnswerView;

  public View tvRulesView;

  @UiThread
  public IdiomFragment_ViewBinding(final IdiomFragment target, View source) {
    this.target = target;

    // view is reused for each view that needs both a field assignment and a listener.
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iw, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so the layout type must match the
    // field.
    target.ivBack = Utils.castView(view, R.id.iw, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Three views share this handler, so onViewClicked must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.z0, "field 'tvRules' and method 'showRules'");
    target.tvRules = Utils.castView(view, R.id.z0, "field 'tvRules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // showRules takes no argument, so the clicked view is not passed on.
        target.showRules();
      }
    });
    // Views without click handlers are only looked up and cast. Any missing id or mismatched type
    // throws during binding, so the layout must contain every one of them.
    target.containerCoinNumber = Utils.findRequiredViewAsType(source, R.id.df, "field 'containerCoinNumber'", RelativeLayout.class);
    target.tvCoinNumber = Utils.findRequiredViewAsType(source, R.id.yw, "field 'tvCoinNumber'", TextView.class);
    target.tvLeftAnswerTimes = Utils.findRequiredViewAsType(source, R.id.yy, "field 'tvLeftAnswerTimes'", TextView.class);
    target.rvIdiomQuestion = Utils.findRequiredViewAsType(source, R.id.v8, "field 'rvIdiomQuestion'", RecyclerView.class);
    target.rvAlternative = Utils.findRequiredViewAsType(source, R.id.v7, "field 'rvAlternative'", RecyclerView.class);
    target.mAdContainerView = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mAdContainerView'", ViewGroup.class);
    // The view is cast to MotionLayout, so the fragment's ivPlayGuide field must be declared with
    // a compatible type.
    target.ivPlayGuide = Utils.findRequiredViewAsType(source, R.id.lb, "field 'ivPlayGuide'", MotionLayout.class);
    target.rl_entrance = Utils.findRequiredViewAsType(source, R.id.sh, "field 'rl_entrance'", DrawEntranceView.class);
    target.ivViewEntrance = Utils.findRequiredViewAsType(source, R.id.mw, "field 'ivViewEntrance'", LottieAnimationView.class);
    target.mTvEntranceCoin = Utils.findRequiredViewAsType(source, R.id.a1n, "field 'mTvEntranceCoin'", TextView.class);
    target.mTvEntranceValue = Utils.findRequiredViewAsType(source, R.id.a1p, "field 'mTvEntranceValue'", TextView.class);
    target.mTvEntranceDes = Utils.findRequiredViewAsType(source, R.id.a1o, "field 'mTvEntranceDes'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'mainLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.vr, "field 'scrollView'", NestedScrollView.class);
    // statusBarView and viewBg use findRequiredView without a cast, so any View type fits them.
    target.statusBarView = Utils.findRequiredView(source, R.id.x2, "field 'statusBarView'");
    target.lottieFiggerGuide = Utils.findRequiredViewAsType(source, R.id.p5, "field 'lottieFiggerGuide'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.a4h, "field 'tvRightAnswer' and method 'onViewClicked'");
    target.tvRightAnswer = Utils.castView(view, R.id.a4h, "field 'tvRightAnswer'", TextView.class);
    tvRightAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGuideTips = Utils.findRequiredViewAsType(source, R.id.ss, "field 'rlGuideTips'", RelativeLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.a7w, "field 'viewBg'");
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.sb, "field 'rlContainer'", RelativeLayout.class);
    target.ivFlyCoin = Utils.findRequiredViewAsType(source, R.id.k5, "field 'ivFlyCoin'", ImageView.class);
    target.ivMyCoin = Utils.findRequiredViewAsType(source, R.id.ky, "field 'ivMyCoin'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ka, "field 'ivGuide'", ImageView.class);
    target.rlExtraReward = Utils.findRequiredViewAsType(source, R.id.sk, "field 'rlExtraReward'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m1, "field 'ivRewardType' and method 'onViewClicked'");
    target.ivRewardType = Utils.castView(view, R.id.m1, "field 'ivRewardType'", ImageView.class);
    ivRewardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRewardRedTips = Utils.findRequiredViewAsType(source, R.id.a4f, "field 'tvRewardRedTips'", TextView.class);
    target.tvRewardTips = Utils.findRequiredViewAsType(source, R.id.a4g, "field 'tvRewardTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdiomFragment target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view hierarchy be collected while the fragment instance
    // lives on. After this, the fragment must not touch these fields until it binds again.
    target.ivBack = null;
    target.tvRules = null;
    target.containerCoinNumber = null;
    target.tvCoinNumber = null;
    target.tvLeftAnswerTimes = null;
    target.rvIdiomQuestion = null;
    target.rvAlternative = null;
    target.mAdContainerView = null;
    target.ivPlayGuide = null;
    target.rl_entrance = null;
    target.ivViewEntrance = null;
    target.mTvEntranceCoin = null;
    target.mTvEntranceValue = null;
    target.mTvEntranceDes = null;
    target.mainLayout = null;
    target.scrollView = null;
    target.statusBarView = null;
    target.lottieFiggerGuide = null;
    target.tvRightAnswer = null;
    target.rlGuideTips = null;
    target.viewBg = null;
    target.rlContainer = null;
    target.ivFlyCoin = null;
    target.ivMyCoin = null;
    target.ivGuide = null;
    target.rlExtraReward = null;
    target.ivRewardType = null;
    target.tvRewardRedTips = null;
    target.tvRewardTips = null;

    // The anonymous listeners capture target, so removing them drops the views' references back to
    // the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    tvRightAnswerView.setOnClickListener(null);
    tvRightAnswerView = null;
    ivRewardTypeView.setOnClickListener(null);
    ivRewardTypeView = null;
  }
}
