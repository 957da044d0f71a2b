/*
 * Draws a step-count gauge: a 240-degree ring of 61 radial ticks that is open at the bottom, a
 * fixed caption, and the current count in large text. onMeasure sets padding, radius and centre,
 * which every draw method reads, so drawing is meaningful only after a measure pass. onDraw first
 * paints the whole ring. It then repaints the ticks up to the progress from getProgressCell in a
 * second colour, and finally draws the caption and the count. setValue stores a new count and
 * schedules a redraw, and because all tick and text drawing shares one Paint, each step inherits
 * the settings the earlier ones left on it.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dormelin.go.R;

import defaultpackage.Analytics;

public class DashboardPointView extends View {

  /**
   * Angles follow the canvas convention, clockwise from the positive x axis. The ring starts at
   * the lower left (150) and sweeps clockwise over the top to the lower right (150 + 240 = 390).
   */
  public int startAngle = 150;
  public int sweepAngle = 240;
  public Paint paint;
  public int padding;
  public float centerY;
  public float centerX;
  public int minValue = 0;
  public int maxValue = 6000;
  public int divisions = 4;//分成4份
  /**
   * divisions * tickDivisor gives 60 gaps, so the ring holds 61 ticks spaced 240 / 60 = 4 degrees
   * apart.
   */
  public double tickDivisor = 15;
  public int radius;
  public Paint tickPaint;
  public int strokeWidth;
  public int tickLength;
  public String label = "今日步数";
  public int stepCount = 0;

  public DashboardPointView(Context context) {
    this(context, null);
  }

  public DashboardPointView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DashboardPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  /**
   * Maps stepCount to the number of tick gaps to colour, from 0 to 60. Each gap is worth maxValue
   * / divisions / tickDivisor steps; the first division is on ints, so 6000 / 4 = 1500, and 1500 /
   * 15.0 = 100. For 250 steps, floor(2.5) gives 2. Counts at or below minValue give 0, and counts
   * above maxValue are clamped to 60.
   */
  private int getProgressCell() {
    double progress = 0;
    if (stepCount <= minValue) {
      progress = 0;
    } else {
      if (stepCount > 0 && stepCount <= maxValue) {
        progress = Math.floor(stepCount / (maxValue / divisions / tickDivisor));
      } else {
        progress = divisions * tickDivisor;
      }
    }
    return (int)progress;
  }

  /**
   * Relies on drawLabel having run earlier in the same onDraw, which left the shared paint
   * centre-aligned with the default typeface. That is why the number is centred on centerX here;
   * its baseline sits 25 dp below the centre.
   */
  public final void drawValueText(Canvas canvas) {
    //绘制值
    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(dpToPixels(62));
    paint.setColor(ContextCompat.getColor(getContext(), R.color.bg));
    String mText = String.valueOf(stepCount);
    canvas.drawText(mText, centerX, centerY + dpToPx(25), paint);
  }

  /**
   * Repaints ticks 0 to getProgressCell() over the ring already drawn by drawActiveTicks, so it
   * must run after that method. One tick is computed at the start angle, and the canvas turns 4
   * degrees around the centre per step; restore undoes the accumulated rotation.
   */
  public final void drawInactiveTicks(Canvas canvas) {
    canvas.save();

    tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.be));
    tickPaint.setStrokeWidth(strokeWidth);
    // With startAngle 150 this angle is -30 degrees, giving cos about 0.87 and sin -0.5.
    // Subtracting radius times these from the centre (padding + strokeWidth + radius) lands left
    // of and below the centre, which is 150 degrees on screen.
    double cosLeftValue = Math.cos(Math.toRadians(startAngle - 180));
    double sinLeftValue = Math.sin(Math.toRadians(startAngle - 180));

    // Odd ticks have their outer end pulled in by tickLength / 3 (integer division) and their
    // inner end at radius - tickLength + 8 from the centre, so they are the shorter of the two
    // kinds.
    float fromX1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - cosLeftValue));
    float fromY1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - sinLeftValue));
    float toX1 = (float)(padding + strokeWidth + radius - (radius - tickLength + 8) * cosLeftValue);
    float toY1 = (float)(padding + strokeWidth + radius - (radius - tickLength + 8) * sinLeftValue);

    // Even ticks are pulled in only by tickLength / 9 and end at radius - tickLength, which makes
    // them the longer of the alternating ticks.
    float fromX2 =
        (float)(padding + strokeWidth + tickLength / 9 + (radius - tickLength / 9) * (1 - cosLeftValue));
    float fromY2 =
        (float)(padding + strokeWidth + tickLength / 9 + (radius - tickLength / 9) * (1 - sinLeftValue));
    float toX2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * cosLeftValue);
    float toY2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * sinLeftValue);

    float degreeStepInner = (float)(1.0f * sweepAngle / (divisions * tickDivisor));

    // The bound is inclusive: a progress of 2 draws three ticks (i = 0, 1, 2), and a count of zero
    // still colours the first tick.
    for (int i = 0; i <= getProgressCell(); i++) {
      if (i % 2 != 0) {
        canvas.drawLine(fromX1, fromY1, toX1, toY1, tickPaint);
      } else {
        canvas.drawLine(fromX2, fromY2, toX2, toY2, tickPaint);
      }

      canvas.rotate(degreeStepInner, centerX, centerY);
    }
    canvas.restore();
  }

  /**
   * Draws all 61 ticks in the base colour, using the same alternating long and short geometry as
   * drawInactiveTicks. The bound 4 * 15 = 60 is inclusive, so the last tick lands at 150 + 240
   * degrees.
   */
  public final void drawActiveTicks(Canvas canvas) {
    canvas.save();
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(ContextCompat.getColor(getContext(), R.color.bd));

    double cosLeftValue = Math.cos(Math.toRadians(startAngle - 180));
    double sinLeftValue = Math.sin(Math.toRadians(startAngle - 180));

    float fromX1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - cosLeftValue));
    float fromY1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - sinLeftValue));
    float toX1 = (float)(padding + strokeWidth + radius - (radius - tickLength + 8) * cosLeftValue);
    float toY1 = (float)(padding + strokeWidth + radius - (radius - tickLength + 8) * sinLeftValue);

    float fromX2 =
        (float)(padding + strokeWidth + tickLength / 9 + (radius - tickLength / 9) * (1 - cosLeftValue));
    float fromY2 =
        (float)(padding + strokeWidth + tickLength / 9 + (radius - tickLength / 9) * (1 - sinLeftValue));
    float toX2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * cosLeftValue);
    float toY2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * sinLeftValue);

    float degreeStepInner = (float)(1.0f * sweepAngle / (divisions * tickDivisor));

    for (int i = 0; i <= divisions * tickDivisor; i++) {
      if (i % 2 != 0) {
        canvas.drawLine(fromX1, fromY1, toX1, toY1, paint);
      } else {
        canvas.drawLine(fromX2, fromY2, toX2, toY2, paint);
      }

      canvas.rotate(degreeStepInner, centerX, centerY);
    }
    canvas.restore();
  }

  public int getStepCount() {
    return  stepCount;
  }
  /**
   * The count is stored even when negative; a negative value is only reported through Analytics.
   * postInvalidate queues a redraw and may be called off the UI thread.
   */
  public void setValue(int value, boolean animate) {
    stepCount = value;
    if (stepCount < 0) {
      Analytics.logEvent("stepCountError", new String[]{"stepCount", String.valueOf(stepCount)});
    }
    postInvalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawColor(ContextCompat.getColor(getContext(), R.color.ei));
    //进度数字刻度
    drawActiveTicks(canvas);
    // Order matters here. The progress ticks must follow the full ring so they overwrite it, and
    // the caption must come before the count so the count inherits centre alignment.
    drawInactiveTicks(canvas);
    //小标签
    drawLabel(canvas);
    //步数
    drawValueText(canvas);
  }

  /**
   * heightMeasureSpec is ignored. Width comes from resolveSize with a 245 dp default, and height
   * is width minus 50 dp, which trims the open bottom of the ring. The radius leaves room for
   * padding and one stroke on each side, so padding + strokeWidth + radius equals width / 2, the
   * centre used on both axes. At density 2 with no padding: width is 490 px, stroke is 4 px,
   * radius is (490 - 8) / 2 = 241, and height is 390 px.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    //测量控件最终大小, 在图片周围设置了padding, 为了只考虑正方形, 所以padding取四边中最大的值即可
    padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),
        Math.max(getPaddingRight(), getPaddingBottom()));
    // All four paddings are rewritten to the largest one so the gauge stays square inside them.
    setPadding(padding, padding, padding, padding);

    //配置界面中的宽高
    int width = resolveSize(dpToPx(245), widthMeasureSpec);
    radius = (width - padding * 2 - strokeWidth * 2) / 2;
    int height = width - dpToPx(50);
    setMeasuredDimension(width, height);

    centerX = centerY = getMeasuredWidth() / 2f;
  }

  /**
   * 字号由设计图上dp转成px
   */
  public final int dpToPixels(int dpValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        Resources.getSystem().getDisplayMetrics());
  }

  /**
   * Runs from the constructor, before measurement, so strokeWidth is already set when onMeasure
   * uses it to compute the radius.
   */
  public final void initPaints() {
    strokeWidth = dpToPx(2);
    tickLength = strokeWidth + dpToPx(10);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);//画笔焦帽
    paint.setStyle(Paint.Style.STROKE);//画笔样式
    paint.setStrokeWidth(strokeWidth);//画笔宽度

    tickPaint = new Paint();
    tickPaint.setAntiAlias(true);
    tickPaint.setStrokeCap(Paint.Cap.ROUND);//画笔焦帽
    tickPaint.setStyle(Paint.Style.STROKE);//画笔样式
    tickPaint.setStrokeWidth(strokeWidth);//画笔宽度
  }

  /**
   * The caption is drawn 40 dp above the centre. This method also leaves the shared paint in fill
   * style, centre-aligned and with the default typeface, which drawValueText depends on.
   */
  public final void drawLabel(Canvas canvas) {
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(ContextCompat.getColor(getContext(), R.color.bf));
    paint.setTextSize(dpToPixels(16));
    paint.setTypeface(null);
    canvas.drawText(label, centerX, centerY - dpToPx(40), paint);
  }

  /**
   * Converts using the system display metrics rather than this view's resources and truncates to
   * int; dpToPixels does exactly the same.
   */
  public final int dpToPx(int dpValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        Resources.getSystem().getDisplayMetrics());
  }
}
