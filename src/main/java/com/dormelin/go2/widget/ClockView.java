package com.dormelin.go2.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A red bag's label that counts down to the end of its cooldown: it shows the time left, then its
 * content once the end time has passed. A red bag's clock shows minutes and seconds, any other
 * hours too.
 */
public class ClockView extends AppCompatTextView {

    public static int TYPE_RED_BAG = 1;

    private int type;
    private String content;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (show()) {
                postDelayed(this, 1000);
            }
        }
    };

    public ClockView(Context context) {
        super(context);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
        show();
    }

    /**
     * The end of the countdown, in milliseconds since the epoch; the clock starts counting.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        start();
    }

    public void start() {
        removeCallbacks(tick);
        tick.run();
    }

    /**
     * Shows the time left or the content; true while time is left.
     */
    private boolean show() {
        long left = (endTime - System.currentTimeMillis() + 999) / 1000;
        if (left <= 0) {
            setText(content);
            return false;
        }
        setText(type == TYPE_RED_BAG
                ? String.format(Locale.US, "%02d:%02d", left / 60, left % 60)
                : String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
