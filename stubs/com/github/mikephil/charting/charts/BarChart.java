/*
 * Lays out and paints the whole chart in onDraw from the data and the axis, legend and description
 * settings, while animateY only rescales bar heights through phaseY and redraws; there is no touch
 * handling.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart (the library is not served here): a view that draws the
 * bars of the data it is given, each centred on its x and as high as its value on the left axis,
 * with the axes' labels and grid lines, the values above the bars (while the data set draws them
 * and there are fewer bars than setMaxVisibleValueCount), the legend and the description. With
 * animateY the bars rise from the bottom over that many milliseconds. It does
 * not zoom: the pinch and double-tap zoom switches are kept and have nothing to switch.
 */
public class BarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean drawBarShadow;
    /**
     * Starts true in this stub, unlike MPAndroidChart, where the grey grid background stays off
     * until setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where this switches pinch zoom that scales both
     * axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where a double tap zooms in unless this is set
     * false.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        paint.setTextSize(textSize);
        float left = axisLeft.isEnabled() ? 36 * density : 4 * density;
        float right = getWidth() - (axisRight.isEnabled() ? 36 * density : 4 * density);
        float top = textSize * (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 2.5f : 1.5f);
        float bottom = getHeight() - textSize * (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 2 : 0.5f)
                - (legend.isEnabled() ? 2 * textSize : 0);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null || right <= left || bottom <= top) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0, minY = 0;
        for (BarDataSet dataSet : data.getDataSets()) {
            for (BarEntry entry : dataSet.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
                minY = Math.min(minY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        // The axis top is the highest bar's value exactly here, whereas MPAndroidChart by default
        // leaves ten percent of space above the highest value.
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float xFrom = minX - 0.5f, unit = (right - left) / (maxX - minX + 1);
        float yUnit = (bottom - top) / (maxY - minY);

        paint.setTextAlign(Paint.Align.RIGHT);
        int labels = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < labels; i++) {
            float value = minY + (maxY - minY) * i / (labels - 1);
            float y = bottom - (value - minY) * yUnit;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            String label = value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
            if (axisLeft.isEnabled()) {
                canvas.drawText(label, left - 4 * density, y + textSize / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, right + 4 * density, y + textSize / 3, paint);
                paint.setTextAlign(Paint.Align.RIGHT);
            }
        }

        paint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
            float cx = left + (x - xFrom) * unit;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(cx, top, cx, bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setColor(Color.DKGRAY);
                float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + 1.3f * textSize : top - 0.5f * textSize;
                canvas.drawText(xAxis.getLabel(x), cx, y, paint);
            }
        }

        float half = data.getBarWidth() * unit / 2;
        for (BarDataSet dataSet : data.getDataSets()) {
            boolean drawValues = dataSet.isDrawValuesEnabled() && dataSet.getEntries().size() < maxVisibleValueCount;
            for (int i = 0; i < dataSet.getEntries().size(); i++) {
                BarEntry entry = dataSet.getEntries().get(i);
                float cx = left + (entry.getX() - xFrom) * unit;
                if (drawBarShadow) {
                    paint.setColor(0x22000000);
                    canvas.drawRect(cx - half, top, cx + half, bottom, paint);
                }
                float barTop = bottom - (Math.max(entry.getY(), minY) - minY) * yUnit * phaseY;
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(cx - half, barTop, cx + half, bottom, paint);
                if (drawValues) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(String.valueOf(entry.getY()), cx, barTop - textSize / 3, paint);
                }
            }
        }

        paint.setTextAlign(Paint.Align.LEFT);
        float legendX = left;
        if (legend.isEnabled()) {
            for (BarDataSet dataSet : data.getDataSets()) {
                paint.setColor(dataSet.getColor(0));
                canvas.drawText(dataSet.getLabel(), legendX, getHeight() - textSize / 2, paint);
                legendX += paint.measureText(dataSet.getLabel()) + 2 * textSize;
            }
        }
        if (description.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), right, getHeight() - textSize / 2, paint);
        }
    }
}
