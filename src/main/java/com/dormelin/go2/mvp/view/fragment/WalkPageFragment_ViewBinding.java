/*
 * Wires WalkPageFragment's view fields to the views inside its inflated layout and routes taps on
 * seven of those views to the fragment. The constructor runs once per bind. It looks up every view
 * by id, type-checks it, stores it on the fragment, and attaches a click listener where one is
 * needed. unbind is the paired teardown and may run once only. It nulls the same fragment fields
 * and removes the listeners it added. The seven extra View fields exist only so that unbind can
 * still reach the clickable views after the fragment's own fields are cleared.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;
import com.dormelin.go2.widget.ClockView;
import com.dormelin.go2.widget.SuspendRedBagView;

public class WalkPageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null here means the bindings are already
     * cleared, so a second unbind call throws instead of running the teardown again.
     */
    public WalkPageFragment target;

    /**
     * These fields keep only the views that got click listeners, because those are the only ones
     * unbind must touch besides the fragment fields. Views bound without a listener need no entry
     * here.
     */
    public View viewRlSignTips;
    public View viewIvShakeRedbag;
    public View viewRlBreatheView;
    public View viewRlRedbagView1;
    public View viewRlRedbagView2;
    public View viewRlRedbagView3;
    public View viewRlRedbagView4;

    @UiThread
    public WalkPageFragment_ViewBinding(final WalkPageFragment target, View source) {
        this.target = target;

        View view;
        // Views that need both a field and a listener are fetched with findRequiredView and then
        // castView. The untyped View can be kept for the listener while the field gets the checked
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.ua, "field 'rlSignTips' and method 'onViewClicked'");
        target.rlSignTips = Utils.castView(view, R.id.ua, "field 'rlSignTips'", LinearLayout.class);
        viewRlSignTips = view;
        // All seven clickable views share the fragment's single onViewClicked. That method
        // receives the tapped view and must tell the views apart from it. The debouncing listener
        // drops a tap that arrives while a previous tap is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMarquee = Utils.findRequiredViewAsType(source, R.id.oa, "field 'llMarquee'", LinearLayout.class);
        target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.rk, "field 'recyclerTask'", RecyclerView.class);
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.a4x, "field 'tvSignCount'", TextView.class);
        target.tvWechatWithdraw = Utils.findRequiredViewAsType(source, R.id.a72, "field 'tvWechatWithdraw'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.sb, "field 'rlContainer'", RelativeLayout.class);
        target.ivBreatheIcon = Utils.findRequiredViewAsType(source, R.id.ja, "field 'ivBreatheIcon'", ImageView.class);
        target.srbView = Utils.findRequiredViewAsType(source, R.id.wq, "field 'srbView'", SuspendRedBagView.class);
        view = Utils.findRequiredView(source, R.id.m7, "field 'ivShakeRedbag' and method 'onViewClicked'");
        target.ivShakeRedbag = Utils.castView(view, R.id.m7, "field 'ivShakeRedbag'", ImageView.class);
        viewIvShakeRedbag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyCoinName = Utils.findRequiredViewAsType(source, R.id.a32, "field 'tvMyCoinName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.s3, "field 'rlBreatheView' and method 'onViewClicked'");
        target.rlBreatheView = Utils.castView(view, R.id.s3, "field 'rlBreatheView'", RelativeLayout.class);
        viewRlBreatheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlRedbagLayout = Utils.findRequiredViewAsType(source, R.id.tt, "field 'rlRedbagLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tu, "field 'rlRedbagView1' and method 'onViewClicked'");
        target.rlRedbagView1 = Utils.castView(view, R.id.tu, "field 'rlRedbagView1'", RelativeLayout.class);
        viewRlRedbagView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRedbagIcon1 = Utils.findRequiredViewAsType(source, R.id.lm, "field 'ivRedbagIcon1'", ImageView.class);
        // The three text slots are bound as ClockView, not TextView. castView throws if the layout
        // declares a different class for this id.
        target.tvRedbagText1 = Utils.findRequiredViewAsType(source, R.id.a42, "field 'tvRedbagText1'", ClockView.class);
        view = Utils.findRequiredView(source, R.id.tw, "field 'rlRedbagView2' and method 'onViewClicked'");
        target.rlRedbagView2 = Utils.castView(view, R.id.tw, "field 'rlRedbagView2'", RelativeLayout.class);
        viewRlRedbagView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRedbagIcon2 = Utils.findRequiredViewAsType(source, R.id.ln, "field 'ivRedbagIcon2'", ImageView.class);
        target.tvRedbagText2 = Utils.findRequiredViewAsType(source, R.id.a43, "field 'tvRedbagText2'", ClockView.class);
        view = Utils.findRequiredView(source, R.id.tx, "field 'rlRedbagView3' and method 'onViewClicked'");
        target.rlRedbagView3 = Utils.castView(view, R.id.tx, "field 'rlRedbagView3'", RelativeLayout.class);
        viewRlRedbagView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRedbagIcon3 = Utils.findRequiredViewAsType(source, R.id.lo, "field 'ivRedbagIcon3'", ImageView.class);
        target.tvRedbagText3 = Utils.findRequiredViewAsType(source, R.id.a44, "field 'tvRedbagText3'", ClockView.class);
        view = Utils.findRequiredView(source, R.id.ty, "field 'rlRedbagView4' and method 'onViewClicked'");
        target.rlRedbagView4 = Utils.castView(view, R.id.ty, "field 'rlRedbagView4'", RelativeLayout.class);
        viewRlRedbagView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fourth icon is a LottieAnimationView, unlike the ImageView used for icons one to
        // three. The layout must use that class at this id or binding fails.
        target.ivRedbagIcon4 = Utils.findRequiredViewAsType(source, R.id.lp, "field 'ivRedbagIcon4'", LottieAnimationView.class);
        target.tsWithdrawNews = Utils.findRequiredViewAsType(source, R.id.yt, "field 'tsWithdrawNews'", TextSwitcher.class);
        // This view is bound with findRequiredView alone, so it gets no type check and the field
        // receives a plain View.
        target.mTvWithdrawTips = Utils.findRequiredView(source, R.id.a7a, "field 'mTvWithdrawTips'");
        target.mIvSignIcon = Utils.findRequiredViewAsType(source, R.id.m8, "field 'mIvSignIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalkPageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlSignTips = null;
        target.llMarquee = null;
        target.recyclerTask = null;
        target.tvSignCount = null;
        target.tvWechatWithdraw = null;
        target.rlContainer = null;
        target.ivBreatheIcon = null;
        target.srbView = null;
        target.ivShakeRedbag = null;
        target.tvMyCoinName = null;
        target.rlBreatheView = null;
        target.rlRedbagLayout = null;
        target.rlRedbagView1 = null;
        target.ivRedbagIcon1 = null;
        target.tvRedbagText1 = null;
        target.rlRedbagView2 = null;
        target.ivRedbagIcon2 = null;
        target.tvRedbagText2 = null;
        target.rlRedbagView3 = null;
        target.ivRedbagIcon3 = null;
        target.tvRedbagText3 = null;
        target.rlRedbagView4 = null;
        target.ivRedbagIcon4 = null;
        target.tsWithdrawNews = null;
        target.mTvWithdrawTips = null;
        target.mIvSignIcon = null;

        // Detaching each listener releases the anonymous listener's reference to the fragment.
        // This must happen before the field is nulled, because the field is the only remaining way
        // to reach that view here.
        viewRlSignTips.setOnClickListener(null);
        viewRlSignTips = null;
        viewIvShakeRedbag.setOnClickListener(null);
        viewIvShakeRedbag = null;
        viewRlBreatheView.setOnClickListener(null);
        viewRlBreatheView = null;
        viewRlRedbagView1.setOnClickListener(null);
        viewRlRedbagView1 = null;
        viewRlRedbagView2.setOnClickListener(null);
        viewRlRedbagView2 = null;
        viewRlRedbagView3.setOnClickListener(null);
        viewRlRedbagView3 = null;
        viewRlRedbagView4.setOnClickListener(null);
        viewRlRedbagView4 = null;
    }
}
