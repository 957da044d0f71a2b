package com.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Stand-in for LinePathAnimLayout of the maker's ad SDK (not available here): a card-like frame
 * (content padding, rounded corners that clip the content) around which startAnim() runs a bright
 * line along the border, one lap every 1.5 s, until stopAnim().
 */
public class LinePathAnimLayout extends FrameLayout {

    private static final long LAP_MILLIS = 1500L;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    private final Path segmentPath = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private final RectF borderRect = new RectF();
    private float radius;
    private float progress;
    private ValueAnimator animator;

    public LinePathAnimLayout(Context context) {
        this(context, null);
    }

    public LinePathAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.parseColor("#FFE76A"));
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * The space between the frame and its content, in pixels.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * The corner radius in pixels; 0 gives square corners.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
        invalidate();
    }

    /**
     * Starts the running line; a call while it runs does nothing.
     */
    public void startAnim() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(LAP_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Stops the running line and removes it.
     */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float inset = linePaint.getStrokeWidth() / 2;
        borderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        borderPath.reset();
        borderPath.addRoundRect(borderRect, radius, radius, Path.Direction.CW);
        pathMeasure.setPath(borderPath, false);
        float length = pathMeasure.getLength();
        float segment = length / 4;
        float start = progress * length;
        segmentPath.reset();
        pathMeasure.getSegment(start, Math.min(start + segment, length), segmentPath, true);
        if (start + segment > length) {
            // the line wraps past the path's start
            pathMeasure.getSegment(0, start + segment - length, segmentPath, true);
        }
        canvas.drawPath(segmentPath, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
