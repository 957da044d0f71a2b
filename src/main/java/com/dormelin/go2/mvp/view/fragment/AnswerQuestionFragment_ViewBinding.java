/*
 * ButterKnife binder that fills the four @BindView fields of an AnswerQuestionFragment, including
 * the custom AnswerQuestionView, and nulls them in unbind(). A missing id or a wrong view type
 * makes findRequiredViewAsType fail with the quoted field name.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;
import com.dormelin.go2.widget.AnswerQuestionView;

public class AnswerQuestionFragment_ViewBinding implements Unbinder {
  public AnswerQuestionFragment target;

  @UiThread
  public AnswerQuestionFragment_ViewBinding(AnswerQuestionFragment target, View source) {
    this.target = target;

    target.mAqView = Utils.findRequiredViewAsType(source, R.id.b_, "field 'mAqView'", AnswerQuestionView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.zf, "field 'mTvAnswerCount'", TextView.class);
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
    target.ivRedBagBg = Utils.findRequiredViewAsType(source, R.id.lg, "field 'ivRedBagBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionFragment target = this.target;
    // Clearing target first makes a second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAqView = null;
    target.mTvAnswerCount = null;
    target.mFlAdContainer = null;
    target.ivRedBagBg = null;
  }
}
