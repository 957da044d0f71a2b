/*
 * Turns one-finger gestures on a layout into tap, left-swipe or right-swipe callbacks.
 * onTouchEvent records the x position at down and the latest x during moves. On up, it classifies
 * the gesture by horizontal distance against a 5 dp threshold and calls the listener set through
 * setmOnSlideListener, if there is one.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dormelin.go.R;

import defaultpackage.ScreenUtil;

public class DrawEntranceView extends RelativeLayout {

    public OnSlideListener slideListener;
/**
 * At most one of these fires per gesture, and only on ACTION_UP.
 */
public interface OnSlideListener {
    public void onSlideRight();
    public void onSlideLeft();
    public void onTap();
}
    /**
     * A currentX of 0 marks "no move since down"; it is reset on every down.
     */
    public float downX,currentX = 0;

    public DrawEntranceView(Context context) {
        this(context, null);
    }

    public DrawEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        Bitmap coin = BitmapFactory.decodeResource(getResources(), R.drawable.vc);
        Bitmap lotto = BitmapFactory.decodeResource(getResources(), R.drawable.w5);



    }

    public final void initViews() {

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Keeps ancestors such as scrolling containers from taking over the gesture; this is
        // released again on up.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                float downY = ev.getY();
                currentX = 0;
                Log.i("onTouch","down");
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = ev.getX();
                float moveY = ev.getY();
                Log.i("onTouch","move");
                break;
            case MotionEvent.ACTION_UP:
                // No move event means a tap. At density 2 the threshold is 10 px: a down at 300
                // with a last move at 280 gives 20 > 10, a left swipe, while a last move at 295
                // gives 5, a tap. A move ending exactly at x = 0 is also read as a tap.
                if (currentX == 0) {
                    if (slideListener != null) {
                        slideListener.onTap();
                    }
                }else if (downX - currentX > ScreenUtil.dipToPx(this.getContext(), 5.0F)) {
                    if (slideListener != null) {
                        slideListener.onSlideLeft();
                    }
                }
                else if (downX - currentX < -ScreenUtil.dipToPx(this.getContext(), 5.0F)) {
                    if (slideListener != null) {
                        slideListener.onSlideRight();
                    }
                }else {
                    if (slideListener != null) {
                        slideListener.onTap();
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                Log.i("onTouch","up");
                break;
            default:

                break;
        }

        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }


    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setmOnSlideListener(OnSlideListener onSlideListener) {
        this.slideListener = onSlideListener;
    }
}
