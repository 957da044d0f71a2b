/*
 * Covers the card with an opaque bitmap bearing a prompt, and clears a circle from it under each
 * touch-down and move. It tracks coverage on a coarse grid of cell centres rather than by reading
 * pixels. Once enough cells are covered, the complete flag hides the whole bitmap, stops touch
 * handling and calls the listener.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dormelin.go.R;

/**
 * The scratch surface over a scratch card: a finger wipes it away where it goes. Once most of it
 * is wiped, it goes altogether and the listener hears that the card is scratched, once.
 */
public class MaskCardView extends View {

    /** The surface is followed on a grid of this many cells a side; this share of them completes it. */
    private static final int GRID = 10;
    /**
     * That is 60 of the 100 cells, so the touch that brings wipedCount to 60 completes the card.
     */
    private static final float COMPLETE_SHARE = 0.6f;

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * One flag per cell, stored row-major at row * GRID + column, so each cell adds to wipedCount
     * only once.
     */
    private final boolean[] wiped = new boolean[GRID * GRID];
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int wipedCount;
    private boolean complete;
    private Bitmap mask;
    private Canvas maskCanvas;
    private OnCompleteListener listener;

    public MaskCardView(Context context) {
        this(context, null);
    }

    public MaskCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This is 24dp in pixels, and it serves as both the brush radius and the prompt's text
        // size.
        radius = 24 * getResources().getDisplayMetrics().density;
        // CLEAR turns every mask pixel under a circle drawn with this paint fully transparent.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // No bitmap can be made at zero size, so mask stays null until a real size arrives; onDraw
        // and wipe both check for that.
        if (w <= 0 || h <= 0) {
            return;
        }
        mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mask);
        maskCanvas.drawColor(getResources().getColor(R.color.play_mask));
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(radius);
        text.setTextAlign(Paint.Align.CENTER);
        maskCanvas.drawText("刮开涂层", w / 2f, h / 2f, text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!complete && mask != null) {
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false after completion lets later touches reach the views beneath.
        if (complete || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            wipe(event.getX(), event.getY());
        }
        return true;
    }

    private void wipe(float x, float y) {
        if (maskCanvas != null) {
            maskCanvas.drawCircle(x, y, radius, eraser);
        }
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                float dx = (column + 0.5f) * cellWidth - x;
                float dy = (row + 0.5f) * cellHeight - y;
                // A cell is wiped when its centre lies within the brush circle. In a 300x200 view
                // the cells are 30x20, so a touch at (15,10) covers the first cell's centre at
                // once.
                if (!wiped[row * GRID + column] && dx * dx + dy * dy <= radius * radius) {
                    wiped[row * GRID + column] = true;
                    wipedCount++;
                }
            }
        }
        if (wipedCount >= COMPLETE_SHARE * GRID * GRID) {
            complete = true;
            if (listener != null) {
                listener.onComplete();
            }
        }
        invalidate();
    }
}
