/*
 * A list decoration in two steps: getItemOffsets reserves one pixel below each row, then onDraw
 * paints the grey line into that gap for each visible child.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a one-pixel grey line below each row of a list, starting this many pixels from the left.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final float inset;
    public final Paint paint = new Paint();

    public DividerItemDecoration(Context context, float inset) {
        this.inset = inset;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this pixel the line would be drawn over the next row's top.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills from the inset to the list's right edge, between the child's bottom and one
            // pixel lower, which is the gap reserved above.
            canvas.drawRect(inset, child.getBottom(), parent.getWidth(), child.getBottom() + 1, paint);
        }
    }
}
