/*
 * Draws the step targets as text rows centred on the selected index and turns vertical drags into
 * selection changes. offset holds the part of the drag not yet turned into a whole row, and it
 * shifts every row while the finger moves. On release offset returns to 0, snapping the rows into
 * place, and only then is the listener told.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of step targets: the selected one in the middle, larger and dark, the others above and
 * below it. Dragging the wheel moves the selection a row for each row height dragged; when the
 * finger lifts after a drag, the listener hears the target now selected.
 */
public class PickerScrollView extends View {

    public interface OnSelectListener {
        void onSelect(Pickers pickers);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is 44dp in pixels, used both as the gap between rows and as the drag needed for one row
     * step.
     */
    private final float rowHeight;
    private List<Pickers> data = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private boolean dragged;
    private OnSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = 44 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the targets with the middle one selected.
     */
    public void setData(List<Pickers> data) {
        this.data = data;
        // An empty list selects 0. For an even count the later of the two middle rows is chosen,
        // so 4 targets select index 2.
        selected = data.size() / 2;
        invalidate();
    }

    /**
     * Selects the target that shows this text, if there is one.
     */
    public void setSelected(String content) {
        // There is no break, so with duplicate texts the last match wins; with no match, the
        // selection stays where it was.
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(data.get(i).getShowConetnt()).equals(content)) {
                selected = i;
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                dragged = true;
                // Each half row dragged past moves the selection one row and takes a full row off
                // offset. With rows of 88px, a 100px drag down selects the row above and leaves
                // offset at 12. At either end of the list, offset keeps growing instead.
                while (offset > rowHeight / 2 && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                // A tap without movement reports nothing.
                if (dragged && listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            float y = getHeight() / 2f + (i - selected) * rowHeight + offset;
            // Rows more than a row height beyond the top or bottom are skipped.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            paint.setTextSize((isSelected ? 22 : 16) * density);
            // Dropping the baseline by a third of the text size roughly centres the glyphs on y.
            canvas.drawText(String.valueOf(data.get(i).getShowConetnt()), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }
}
