/*
 * Connects the turntable fragment to its inflated layout. The constructor looks up each view by id
 * under source, casts it to the field's type and stores it in the fragment, then hooks four of
 * those views to the fragment's onViewClicked. It keeps those four views in its own fields so that
 * unbind can detach their listeners after it has nulled every view field of the fragment.
 * Construction must come after the layout is inflated, and unbind may run only once per binding.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.motion.MotionLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;
import com.dormelin.go2.widget.DrawEntranceView;
import com.dormelin.go2.widget.TurntableProgressView;

/**
 * Binds the lucky wheel's views into TurntableFragment's fields (the fragment names them with
 * @BindView); start, back, the chest and the auto-play switch go to onViewClicked.
 */
public class TurntableFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  public TurntableFragment target;

  /**
   * The four clickable views are held here as plain Views, apart from the fragment's typed fields,
   * because unbind still needs them after the fragment's fields are cleared.
   */
  public View viewStart;
  public View viewBack;
  public View viewRewardType;
  public View viewAutoPlay;

  @UiThread
  public TurntableFragment_ViewBinding(final TurntableFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting its description string, when the
    // id isn't under source or the view isn't of the named class. A layout missing any of these
    // ids therefore fails at bind time rather than later with a null field.
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.fh, "field 'adContainerView'", ViewGroup.class);
    target.rlMyCoin = Utils.findRequiredViewAsType(source, R.id.tb, "field 'rlMyCoin'", RelativeLayout.class);
    target.rlTurntable = Utils.findRequiredViewAsType(source, R.id.us, "field 'rlTurntable'", RelativeLayout.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.u4, "field 'rlRule'", RelativeLayout.class);
    // For a clickable view the lookup and the cast are two steps: the untyped view is kept in
    // viewStart for its listener, while the cast copy goes to the fragment's field.
    viewStart = Utils.findRequiredView(source, R.id.uc, "field 'rlStart' and method 'onViewClicked'");
    target.rlStart = Utils.castView(viewStart, R.id.uc, "field 'rlStart'", RelativeLayout.class);
    // Butter Knife's debouncing listener lets one click through and ignores further clicks until
    // the main thread has posted its re-enable, so a quick double tap fires onViewClicked once.
    // The listener captures target, which is why unbind must remove it.
    viewStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlExtraReward = Utils.findRequiredViewAsType(source, R.id.sk, "field 'rlExtraReward'", RelativeLayout.class);
    target.ivPlayGuide = Utils.findRequiredViewAsType(source, R.id.lb, "field 'ivPlayGuide'", MotionLayout.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ka, "field 'ivGuide'", ImageView.class);
    target.ivViewEntrance = Utils.findRequiredViewAsType(source, R.id.mw, "field 'ivViewEntrance'", LottieAnimationView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'tvCount'", TextView.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.a4k, "field 'tvRuleTitle'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.a4l, "field 'tvRules'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.y2, "field 'textView6'", TextView.class);
    target.mTvEntranceDes = Utils.findRequiredViewAsType(source, R.id.a1o, "field 'mTvEntranceDes'", TextView.class);
    target.mTvEntranceCoin = Utils.findRequiredViewAsType(source, R.id.a1n, "field 'mTvEntranceCoin'", TextView.class);
    target.tvMyCoinName = Utils.findRequiredViewAsType(source, R.id.a32, "field 'tvMyCoinName'", TextView.class);
    target.tvMyCoinNumber = Utils.findRequiredViewAsType(source, R.id.a33, "field 'tvMyCoinNumber'", TextView.class);
    target.mTvEntranceValue = Utils.findRequiredViewAsType(source, R.id.a1p, "field 'mTvEntranceValue'", TextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.m_, "field 'ivStart'", ImageView.class);
    viewRewardType = Utils.findRequiredView(source, R.id.m1, "field 'ivRewardType' and method 'onViewClicked'");
    target.ivRewardType = Utils.castView(viewRewardType, R.id.m1, "field 'ivRewardType'", ImageView.class);
    viewRewardType.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRewardRedTips = Utils.findRequiredViewAsType(source, R.id.a4f, "field 'tvRewardRedTips'", TextView.class);
    target.tvRewardTips = Utils.findRequiredViewAsType(source, R.id.a4g, "field 'tvRewardTips'", TextView.class);
    target.ivMyCoin = Utils.findRequiredViewAsType(source, R.id.ix, "field 'ivMyCoin'", ImageView.class);
    target.ivCoinLab = Utils.findRequiredViewAsType(source, R.id.jq, "field 'ivCoinLab'", ImageView.class);
    // viewBg is kept as a plain View, so no cast is checked for it.
    target.viewBg = Utils.findRequiredView(source, R.id.a7w, "field 'viewBg'");
    target.ivBgTurntable = Utils.findRequiredViewAsType(source, R.id.j9, "field 'ivBgTurntable'", ImageView.class);
    viewBack = Utils.findRequiredView(source, R.id.j4, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(viewBack, R.id.j4, "field 'ivBack'", ImageView.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rw, "field 'rlContainer'", RelativeLayout.class);
    target.ivLuckTurntable = Utils.findRequiredViewAsType(source, R.id.kw, "field 'ivLuckTurntable'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.uo, "field 'rlTitle'", RelativeLayout.class);
    target.lottieFiggerGuide = Utils.findRequiredViewAsType(source, R.id.p5, "field 'lottieFiggerGuide'", LottieAnimationView.class);
    // This id comes from the com.kwad.sdk R class instead of the app's own, so the layout's scroll
    // view must carry that id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.kwad.sdk.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rl_entrance = Utils.findRequiredViewAsType(source, R.id.sh, "field 'rl_entrance'", DrawEntranceView.class);
    target.rlFlyCoin = Utils.findRequiredViewAsType(source, R.id.sm, "field 'rlFlyCoin'", RelativeLayout.class);
    target.ivAutoIcon = Utils.findRequiredViewAsType(source, R.id.j2, "field 'ivAutoIcon'", ImageView.class);
    viewAutoPlay = Utils.findRequiredView(source, R.id.nt, "field 'llAutoView' and method 'onViewClicked'");
    target.llAutoView = Utils.castView(viewAutoPlay, R.id.nt, "field 'llAutoView'", LinearLayout.class);
    viewAutoPlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTurntableProgressView = Utils.findRequiredViewAsType(source, R.id.yu, "field 'mTurntableProgressView'", TurntableProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before the clearing means a second unbind
    // throws instead of touching the fragment again.
    TurntableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected once the fragment's view is gone, even
    // if the fragment object itself lives on.
    target.adContainerView = null;
    target.rlMyCoin = null;
    target.rlTurntable = null;
    target.rlRule = null;
    target.rlStart = null;
    target.rlExtraReward = null;
    target.ivPlayGuide = null;
    target.ivGuide = null;
    target.ivViewEntrance = null;
    target.tvCount = null;
    target.tvRuleTitle = null;
    target.tvRules = null;
    target.textView6 = null;
    target.mTvEntranceDes = null;
    target.mTvEntranceCoin = null;
    target.tvMyCoinName = null;
    target.tvMyCoinNumber = null;
    target.mTvEntranceValue = null;
    target.ivStart = null;
    target.ivRewardType = null;
    target.tvRewardRedTips = null;
    target.tvRewardTips = null;
    target.ivMyCoin = null;
    target.ivCoinLab = null;
    target.viewBg = null;
    target.ivBgTurntable = null;
    target.ivBack = null;
    target.rlContainer = null;
    target.ivLuckTurntable = null;
    target.rlTitle = null;
    target.lottieFiggerGuide = null;
    target.scrollView = null;
    target.rl_entrance = null;
    target.rlFlyCoin = null;
    target.ivAutoIcon = null;
    target.llAutoView = null;
    target.mTurntableProgressView = null;

    // Each listener holds the fragment through its captured target, so clearing it breaks the path
    // from a view that may outlive the binding back to the fragment.
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRewardType.setOnClickListener(null);
    viewRewardType = null;
    viewAutoPlay.setOnClickListener(null);
    viewAutoPlay = null;
  }
}
