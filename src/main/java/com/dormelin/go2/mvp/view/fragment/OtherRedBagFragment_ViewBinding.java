/*
 * Wires a red-bag fragment's views to its fields and sends clicks from six image views to the
 * fragment's single onViewClicked method. The constructor looks up every view under the given root
 * and throws if one is missing or has the wrong type. It keeps the six clickable views in its own
 * fields so that unbind can detach their listeners later. unbind clears the fragment's fields and
 * those listeners, and it can run once per binding, since a second call throws.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class OtherRedBagFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public OtherRedBagFragment target;

  /**
   * Kept so unbind can remove this view's click listener, because the fragment's own ivRedbagOpen
   * field is cleared separately. The same holds for the other five view fields below.
   */
  public View redbagOpenView;

  public View redbagOpen2View;

  public View redbagOpen3View;

  public View redbagCloseView;

  public View redbagClose2View;

  public View redbagClose3View;

  @UiThread
  public OtherRedBagFragment_ViewBinding(final OtherRedBagFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view: it is looked up once, cast into the fragment field,
    // stored in the matching binding field, then given a listener.
    View view;
    target.rlRedbagDialogview = Utils.findRequiredViewAsType(source, R.id.tq, "field 'rlRedbagDialogview'", RelativeLayout.class);
    target.ivRedbagBg = Utils.findRequiredViewAsType(source, R.id.li, "field 'ivRedbagBg'", ImageView.class);
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the handler, so the exception message says what needed the view.
    view = Utils.findRequiredView(source, R.id.lq, "field 'ivRedbagOpen' and method 'onViewClicked'");
    target.ivRedbagOpen = Utils.castView(view, R.id.lq, "field 'ivRedbagOpen'", ImageView.class);
    redbagOpenView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run again
    // after a click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this handler, so the fragment must tell them apart by the
        // view passed in.
        target.onViewClicked(v);
      }
    });
    target.rlRedbagDialogview2 = Utils.findRequiredViewAsType(source, R.id.tr, "field 'rlRedbagDialogview2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lr, "field 'ivRedbagOpen2' and method 'onViewClicked'");
    target.ivRedbagOpen2 = Utils.castView(view, R.id.lr, "field 'ivRedbagOpen2'", ImageView.class);
    redbagOpen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRedbagDialogview3 = Utils.findRequiredViewAsType(source, R.id.ts, "field 'rlRedbagDialogview3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ls, "field 'ivRedbagOpen3' and method 'onViewClicked'");
    target.ivRedbagOpen3 = Utils.castView(view, R.id.ls, "field 'ivRedbagOpen3'", ImageView.class);
    redbagOpen3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are bound with findRequiredViewAsType, which looks up and casts in one
    // step and gets no listener.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mAdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lj, "field 'ivRedbagClose' and method 'onViewClicked'");
    target.ivRedbagClose = Utils.castView(view, R.id.lj, "field 'ivRedbagClose'", ImageView.class);
    redbagCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedbagTime = Utils.findRequiredViewAsType(source, R.id.a45, "field 'tvRedbagTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lk, "field 'ivRedbagClose2' and method 'onViewClicked'");
    target.ivRedbagClose2 = Utils.castView(view, R.id.lk, "field 'ivRedbagClose2'", ImageView.class);
    redbagClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedbagTime2 = Utils.findRequiredViewAsType(source, R.id.a46, "field 'tvRedbagTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll, "field 'ivRedbagClose3' and method 'onViewClicked'");
    target.ivRedbagClose3 = Utils.castView(view, R.id.ll, "field 'ivRedbagClose3'", ImageView.class);
    redbagClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedbagTime3 = Utils.findRequiredViewAsType(source, R.id.a47, "field 'tvRedbagTime3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target has already been set
    // to null.
    OtherRedBagFragment target = this.target;
    // A repeated unbind fails fast here instead of clearing fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRedbagDialogview = null;
    target.ivRedbagBg = null;
    target.ivRedbagOpen = null;
    target.rlRedbagDialogview2 = null;
    target.ivRedbagOpen2 = null;
    target.rlRedbagDialogview3 = null;
    target.ivRedbagOpen3 = null;
    target.mAdContainer = null;
    target.ivRedbagClose = null;
    target.tvRedbagTime = null;
    target.ivRedbagClose2 = null;
    target.tvRedbagTime2 = null;
    target.ivRedbagClose3 = null;
    target.tvRedbagTime3 = null;

    // Removing the listeners drops the anonymous listeners that capture the final target, so the
    // views no longer reference the fragment after unbinding.
    redbagOpenView.setOnClickListener(null);
    redbagOpenView = null;
    redbagOpen2View.setOnClickListener(null);
    redbagOpen2View = null;
    redbagOpen3View.setOnClickListener(null);
    redbagOpen3View = null;
    redbagCloseView.setOnClickListener(null);
    redbagCloseView = null;
    redbagClose2View.setOnClickListener(null);
    redbagClose2View = null;
    redbagClose3View.setOnClickListener(null);
    redbagClose3View = null;
  }
}
