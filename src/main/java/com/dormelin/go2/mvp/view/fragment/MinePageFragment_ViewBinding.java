/*
 * Finds the Mine page's views in the root view and stores each one in MinePageFragment's fields.
 * Unlike the other bindings it attaches no listeners, so it keeps no view fields of its own, and
 * unbind only clears the fragment's fields. Because it is declared for MinePageFragment, it also
 * serves MineFragment, which adds nothing but a factory. Each lookup is required, so a layout
 * lacking any of these ids makes construction throw with the field named.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

/**
 * Binds the Mine page's views into MinePageFragment's fields (and those of MineFragment, the
 * homes' Mine tab); the page sets its click listeners itself.
 */
public class MinePageFragment_ViewBinding implements Unbinder {
  /**
   * The binding's only state; unbind sets it to null.
   */
  public MinePageFragment target;

  /**
   * Marked for the UI thread because it reads and writes views.
   */
  @UiThread
  public MinePageFragment_ViewBinding(MinePageFragment target, View source) {
    this.target = target;

    // Two separate FrameLayouts are bound, this one and mAdContainer at the end, from different
    // ids, so the two must not be swapped when the layout changes.
    target.mAdParent = Utils.findRequiredViewAsType(source, R.id.fj, "field 'mAdParent'", FrameLayout.class);
    target.mCheckInNotice = Utils.findRequiredViewAsType(source, R.id.s7, "field 'mCheckInNotice'", RelativeLayout.class);
    target.mConstraintNewMoney = Utils.findRequiredViewAsType(source, R.id.db, "field 'mConstraintNewMoney'", ConstraintLayout.class);
    target.mRlLimitPacket = Utils.findRequiredViewAsType(source, R.id.t1, "field 'mRlLimitPacket'", RelativeLayout.class);
    target.mTvLoginDesc = Utils.findRequiredViewAsType(source, R.id.a2p, "field 'mTvLoginDesc'", TextView.class);
    target.mTvToLogin = Utils.findRequiredViewAsType(source, R.id.a63, "field 'mTvToLogin'", TextView.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.ux, "field 'mRlUserInfo'", RelativeLayout.class);
    target.mRlSetting = Utils.findRequiredViewAsType(source, R.id.u8, "field 'mRlSetting'", RelativeLayout.class);
    target.mRlMyCoin = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mRlMyCoin'", RelativeLayout.class);
    target.mRlMoneyStrategy = Utils.findRequiredViewAsType(source, R.id.ta, "field 'mRlMoneyStrategy'", RelativeLayout.class);
    target.mRlGetMoney = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mRlGetMoney'", RelativeLayout.class);
    target.mRlTargetStep = Utils.findRequiredViewAsType(source, R.id.un, "field 'mRlTargetStep'", RelativeLayout.class);
    target.mTvLimitPacketDesc = Utils.findRequiredViewAsType(source, R.id.a2l, "field 'mTvLimitPacketDesc'", TextView.class);
    // Only the TextView is bound here; the coin and money values are filled in elsewhere.
    target.tvValueMyGold = Utils.findRequiredViewAsType(source, R.id.a6n, "field 'tvValueMyGold'", TextView.class);
    target.tvValueMoney = Utils.findRequiredViewAsType(source, R.id.a6m, "field 'tvValueMoney'", TextView.class);
    target.tvCoinDialogValue = Utils.findRequiredViewAsType(source, R.id.a0h, "field 'tvCoinDialogValue'", TextView.class);
    target.tvCoinTitle = Utils.findRequiredViewAsType(source, R.id.a0l, "field 'tvCoinTitle'", TextView.class);
    target.mIvBtnMoney = Utils.findRequiredViewAsType(source, R.id.jc, "field 'mIvBtnMoney'", ImageView.class);
    // This binding sets no adapter or layout manager on the RecyclerView, so the fragment has to
    // set them before it shows rows.
    target.mRvGetMoneyValue = Utils.findRequiredViewAsType(source, R.id.va, "field 'mRvGetMoneyValue'", RecyclerView.class);
    target.rlFlyCoin = Utils.findRequiredViewAsType(source, R.id.sm, "field 'rlFlyCoin'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.sb, "field 'rlContainer'", RelativeLayout.class);
    target.ivCoinLab = Utils.findRequiredViewAsType(source, R.id.jq, "field 'ivCoinLab'", ImageView.class);
    target.ivMyGold = Utils.findRequiredViewAsType(source, R.id.kz, "field 'ivMyGold'", ImageView.class);
    target.mTvGetMoneyExplanation = Utils.findRequiredViewAsType(source, R.id.a1z, "field 'mTvGetMoneyExplanation'", TextView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ry, "field 'mAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePageFragment target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the old views be released with the layout while the fragment object
    // lives on.
    target.mAdParent = null;
    target.mCheckInNotice = null;
    target.mConstraintNewMoney = null;
    target.mRlLimitPacket = null;
    target.mTvLoginDesc = null;
    target.mTvToLogin = null;
    target.mRlUserInfo = null;
    target.mRlSetting = null;
    target.mRlMyCoin = null;
    target.mRlMoneyStrategy = null;
    target.mRlGetMoney = null;
    target.mRlTargetStep = null;
    target.mTvLimitPacketDesc = null;
    target.tvValueMyGold = null;
    target.tvValueMoney = null;
    target.tvCoinDialogValue = null;
    target.tvCoinTitle = null;
    target.mIvBtnMoney = null;
    target.mRvGetMoneyValue = null;
    target.rlFlyCoin = null;
    target.rlContainer = null;
    target.ivCoinLab = null;
    target.ivMyGold = null;
    target.mTvGetMoneyExplanation = null;
    target.mAdContainer = null;
  }
}
