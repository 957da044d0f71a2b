/*
 * Shows a full-screen red-packet reward dialog that plays its opening animation as soon as the
 * views are bound, and can only be closed through the close area. initView reads the coin amount,
 * looks up the views and measures the packet image to get a slide distance. It then starts an
 * endless light rotation and a chained opening sequence. The glow burst, coin pop and content
 * slide run in one chain, and the packet-flap swap runs beside it. The rotation animator is the
 * only animation kept in a field, so onDestroyView can cancel it.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;

import defaultpackage.Presenter;

import java.util.List;

public class OpenRedPacketFragment extends BaseMvpDialogFragment implements View.OnClickListener {

    public RelativeLayout rlCloseArea;
    public ImageView ivPacket;
    public ImageView ivOpened;
    public ImageView ivRedPacket;
    public int translateOffset;
    public RelativeLayout rlContent;
    public TextView tvCoinNumber;
    public ImageView ivCoin;
    public ImageView ivGlow;
    public ImageView ivRotateLight;
    public int coinNumber;
    private ObjectAnimator rotateAnimator;

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is told about the click first, then the dialog closes; dismissAllowingStateLoss
        // still works after the host has saved its state, where plain dismiss would throw.
        VdsAgent.onClick(this, v);
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.ew);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d7;
    }

    @Override
    public void initView(View rootView) {
        // Falls back to 5000 coins when the caller passes no "coinNumber". getArguments() itself
        // must not be null here.
        coinNumber = getArguments().getInt("coinNumber", 5000);
        // Outside touches are ignored, so rlCloseArea's click listener is the only way this code
        // closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        rlCloseArea = (RelativeLayout) rootView.findViewById(R.id.th);
        rlCloseArea.setOnClickListener(this);
        ivPacket = (ImageView) rootView.findViewById(R.id.jw);
        ivOpened = (ImageView) rootView.findViewById(R.id.jx);
        ivRedPacket = (ImageView) rootView.findViewById(R.id.k6);
        ImageView ivTop = (ImageView) rootView.findViewById(R.id.j6);
        ivGlow = (ImageView) rootView.findViewById(R.id.l9);
        TextView tvTip = (TextView) rootView.findViewById(R.id.a1a);
        rlContent = (RelativeLayout) rootView.findViewById(R.id.sc);
        tvCoinNumber = (TextView) rootView.findViewById(R.id.a0r);
        ivCoin = (ImageView) rootView.findViewById(R.id.jo);
        ivRotateLight = (ImageView) rootView.findViewById(R.id.ko);
        // An UNSPECIFIED spec lets the image report its natural size before layout has run, so
        // translateOffset can be worked out now.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ivRedPacket.measure(w,h);
        // Integer division runs first. A 300 px image gives 300/3*2 = 200, and a 301 px image also
        // gives 200, since 301/3 is cut down to 100.
        translateOffset = ivRedPacket.getMeasuredHeight() / 3 * 2;
        // Both animations start in the same pass and run at the same time; the rotation is not
        // waited on.
        startRotateAnimation();
        startOpenAnimation();
        tvCoinNumber.setText(String.valueOf(coinNumber));


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void onDestroyView() {
        // The rotation repeats forever, so it must be cancelled here or it would keep animating
        // the old view. The field is cleared so a second call does nothing.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * A linear turn of 360 degrees every 3600 ms is 100 degrees per second, repeating without end.
     * The animator is kept in rotateAnimator so onDestroyView can stop it.
     */
    public final void startRotateAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivRotateLight, "rotation", 0, 360);
        animator.setDuration(3600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        rotateAnimator = animator;
    }

    public final void startOpenAnimation() {

        // For 500 ms the glow grows from 1x to 1.5x on both axes while its alpha falls from 0.5 to
        // 0.
        ObjectAnimator animatorXScale = ObjectAnimator.ofFloat(ivGlow, "ScaleX", 1f,1.5f).setDuration(500);
        ObjectAnimator animatorYScale = ObjectAnimator.ofFloat(ivGlow, "ScaleY", 1f,1.5f).setDuration(500);
        ObjectAnimator animatorXAlpha = ObjectAnimator.ofFloat(ivGlow, "Alpha", 0.5f, 0f).setDuration(500);
        // With one value given, the slide starts from the content's current translation. If
        // translateOffset is 200, the content ends at -180, moving up 180 px, and the overshoot
        // interpolator carries it past that point before it settles.
        final ObjectAnimator animatorContent = ObjectAnimator.ofFloat(rlContent, "TranslationY", -translateOffset+20).setDuration(600);
        animatorContent.setInterpolator(new OvershootInterpolator());
        animatorXScale.start();
        animatorYScale.start();
        animatorXAlpha.start();
        // The listener is added after start(). It still gets onAnimationEnd, because the animation
        // runs on later frames.
        animatorXAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The coin is shown and given a short horizontal bounce (0.5, 1.0, 0.8, 1.0 over
                // 400 ms) only once the glow has faded. The content slide starts at the same
                // moment.
                ivCoin.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(ivCoin,"ScaleX",0.5f,1.0f,0.8f,1.0f).setDuration(400).start();
                animatorContent.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // With this constructor the pivot is given in absolute pixels, (0.5, 0). So the packet
        // flap collapses vertically toward its top edge, and fillAfter keeps it collapsed.
        final ScaleAnimation openedViewOut = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                0.5f, 0.0f);
        openedViewOut.setDuration(200);
        openedViewOut.setFillAfter(true);

        // Scales the opened image from flat to full height, pivoting on its own bottom edge, so it
        // grows upward over 200 ms.
        final ScaleAnimation openedViewIn = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF,
                1.0f);
        openedViewIn.setDuration(200);
        openedViewIn.setFillAfter(true);

        ivPacket.startAnimation(openedViewOut);
        // getAnimation() returns the openedViewOut just started, so the opened image only appears
        // and grows after the flap has fully collapsed, about 400 ms in all.
        ivPacket.getAnimation().setAnimationListener(new Animation
                .AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivOpened.setVisibility(View.VISIBLE);
                ivOpened.startAnimation(openedViewIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
