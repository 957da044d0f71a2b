/*
 * Draws a step gauge with the same 240-degree, 61-tick ring, where every fifteenth tick is a long
 * major tick, plus a caption and a number. onMeasure sets the padding, radius and centre that all
 * draw methods read. onDraw paints the full ring with progressPaint and repaints ticks up to the
 * progress from getProgressCell with trackPaint. It then draws the caption and the number, where
 * showStepCount decides between stepCount alone and displayValue with a unit. progressPaint serves
 * ticks, caption and number in turn, so each step depends on settings the previous one left.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dormelin.go.R;

import defaultpackage.AppContext;

public class DashboardView extends View {

  public int startAngle = 150;
  public int sweepAngle = 240;
  public Paint progressPaint;
  public Paint trackPaint;
  public int padding;
  public float centerY;
  public float centerX;
  public int minValue = 0;
  public int maxValue = 6000;

  public int divisions = 4;//分成4份
  /**
   * This gives 60 gaps of 240 / 60 = 4 degrees. Ticks whose index is a multiple of tickDivisor (0,
   * 15, 30, 45, 60) are drawn long, one at each division boundary.
   */
  public double tickDivisor = 15;
  public Paint labelPaint;
  public int radius;
  public int strokeWidth;
  public int tickLength;
  public String label = "今日步数";
  public int stepCount = 0;
  public int goldCoin = 0;

  /**
   * Filled in initPaints with divisions + 1 values, one per major tick.
   */
  public String[] scaleLabels;
  public int displayValue;

  /**
   * true draws stepCount alone; false draws displayValue followed by a unit character.
   */
  public boolean showStepCount = true;

  public DashboardView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  public int getGoldCoin() {
    return goldCoin;
  }

  /**
   * Each gap is worth 6000 / 4 / 15.0 = 100 steps, so 1234 steps gives floor(12.34) = 12.
   * Non-positive counts give 0, and counts above maxValue give 60.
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
   * Needs drawLabel to run first in the frame so that progressPaint is centre-aligned. Both
   * branches load the DIN font from assets and draw the number at 48 dp.
   */
  public final void drawValue(Canvas canvas) {
    //绘制值
    progressPaint.setStyle(Paint.Style.FILL);

    if (showStepCount) {

      progressPaint.setTextSize(dpToPixels(48));
      progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.er));
      // 设置字体
      Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/DINCond-Black.otf");
      progressPaint.setTypeface(typeface);

      String mText = String.valueOf(stepCount);
      float textWidth = progressPaint.measureText(mText);
      progressPaint.setTextSize(dpToPixels(48));
      canvas.drawText(mText, centerX , centerY - dpToPx(7), progressPaint);
    } else {
      progressPaint.setTextSize(dpToPixels(48));
      progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.e4));
      // 设置字体
      Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/DINCond-Black.otf");
      progressPaint.setTypeface(typeface);

      // Centres the number and unit as a pair. The number is shifted left by half the unit width,
      // and the unit, centred at centerX + textWidth / 2, starts exactly where the number ends.
      // For a 100 px number and a 20 px unit, the number spans centerX - 60 to centerX + 40 and
      // the unit spans centerX + 40 to centerX + 60.
      String mText = String.valueOf(displayValue);
      float textWidth = progressPaint.measureText(mText);
      // The unit is measured at its own 14 dp size, and the paint is then set back to 48 dp for
      // the number. The unit's baseline sits 7 dp below the number's.
      progressPaint.setTextSize(dpToPixels(14));
      float unitWidth = progressPaint.measureText("步");
      canvas.drawText("步", centerX + textWidth / 2, centerY + dpToPx(7), progressPaint);
      progressPaint.setTextSize(dpToPixels(48));
      canvas.drawText(mText, centerX - unitWidth / 2, centerY, progressPaint);
    }
  }

  /**
   * Repaints ticks 0 to getProgressCell() in the track colour over the full ring, so it must
   * follow drawProgressTicks. Short ticks start tickLength / 3 inside the ring, long ticks start
   * on the ring itself at radius from the centre, and both end at radius - tickLength.
   */
  public final void drawTrack(Canvas canvas) {
    canvas.save();

    trackPaint.setStrokeWidth(strokeWidth);
    double cosLeftValue = Math.cos(Math.toRadians(startAngle - 180));
    double sinLeftValue = Math.sin(Math.toRadians(startAngle - 180));

    float fromX1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - cosLeftValue));
    float fromY1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - sinLeftValue));
    float toX1 = (float)(padding + strokeWidth + radius - (radius - tickLength) * cosLeftValue);
    float toY1 = (float)(padding + strokeWidth + radius - (radius - tickLength) * sinLeftValue);

    float fromX2 =
      (float)(padding + strokeWidth + radius * (1 - cosLeftValue));
    float fromY2 =
      (float)(padding + strokeWidth + radius * (1 - sinLeftValue));
    float toX2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * cosLeftValue);
    float toY2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * sinLeftValue);

    float degreeStepInner = (float)(1.0f * sweepAngle / (divisions * tickDivisor));

    if (stepCount > 0) {
      canvas.drawLine(fromX2, fromY2, toX2, toY2, trackPaint);
    }

    // The bound is inclusive: progress 12 recolours ticks 0 through 12, and the canvas turns 4
    // degrees clockwise per tick before restore undoes the total.
    for (int i = 0; i <= getProgressCell(); i++) {
      if (i % tickDivisor == 0) {
        trackPaint.setStrokeWidth(strokeWidth);
        canvas.drawLine(fromX2, fromY2, toX2, toY2, trackPaint);
      } else {
        canvas.drawLine(fromX1, fromY1, toX1, toY1, trackPaint);
      }

      canvas.rotate(degreeStepInner, centerX, centerY);
    }
    canvas.restore();
  }

  /**
   * Draws all 61 ticks in colour er. i % tickDivisor is computed in double, so indices 0, 15, 30,
   * 45 and 60 give exactly zero and become long ticks.
   */
  public final void drawProgressTicks(Canvas canvas) {
    canvas.save();

    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.er));

    double cosLeftValue = Math.cos(Math.toRadians(startAngle - 180));
    double sinLeftValue = Math.sin(Math.toRadians(startAngle - 180));

    float fromX1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - cosLeftValue));
    float fromY1 = (float)(padding + strokeWidth + tickLength / 3 + (radius - tickLength / 3) * (1 - sinLeftValue));
    float toX1 = (float)(padding + strokeWidth + radius - (radius - tickLength) * cosLeftValue);
    float toY1 = (float)(padding + strokeWidth + radius - (radius - tickLength) * sinLeftValue);

    float fromX2 =
      (float)(padding + strokeWidth + radius * (1 - cosLeftValue));
    float fromY2 =
      (float)(padding + strokeWidth + radius * (1 - sinLeftValue));
    float toX2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * cosLeftValue);
    float toY2 = (float)(padding + strokeWidth + radius - (radius - tickLength) * sinLeftValue);

    float degreeStepInner = (float)(1.0f * sweepAngle / (divisions * tickDivisor));

    for (int i = 0; i <= divisions * tickDivisor; i++) {
      if (i % tickDivisor == 0) {
        progressPaint.setStrokeWidth(strokeWidth);
        canvas.drawLine(fromX2, fromY2, toX2, toY2, progressPaint);
      } else {
        canvas.drawLine(fromX1, fromY1, toX1, toY1, progressPaint);
      }

      canvas.rotate(degreeStepInner, centerX, centerY);
    }
    canvas.restore();
  }

  public int getStepCount() {
    return  stepCount;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawColor(ContextCompat.getColor(getContext(), R.color.ei));
    //进度数字刻度
    drawProgressTicks(canvas);
    // The track pass must follow the full ring to overwrite it, and the caption must precede the
    // number so the number inherits centre alignment.
    drawTrack(canvas);
    //小标签
    drawLabel(canvas);
    //步数
    drawValue(canvas);
  }

  /**
   * Same sizing as the point gauge: height is width minus 50 dp whatever heightMeasureSpec says.
   * Because padding + strokeWidth + radius equals width / 2, the ring's centre matches centerX and
   * centerY.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    //测量控件最终大小, 在图片周围设置了padding, 为了只考虑正方形, 所以padding取四边中最大的值即可
    padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),
        Math.max(getPaddingRight(), getPaddingBottom()));
    setPadding(padding, padding, padding, padding);

    //配置界面中的宽高
    int width = resolveSize(dpToPx(245), widthMeasureSpec);
    radius = (width - padding * 2 - strokeWidth * 2) / 2;
    int height = width - dpToPx(50);
    setMeasuredDimension(width, height);

    centerX = centerY = getMeasuredWidth() / 2f;
  }

  /**
   * Runs from the constructor and fixes strokeWidth at 3 dp and tickLength at 16 dp before
   * onMeasure reads strokeWidth.
   */
  public final void initPaints() {

    strokeWidth = dpToPx(3);
    tickLength = strokeWidth + dpToPx(13);
    int minTrackLength = dpToPx(4);

    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);//画笔焦帽
    progressPaint.setStyle(Paint.Style.STROKE);//画笔样式
    progressPaint.setStrokeWidth(strokeWidth);//画笔宽度
    progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.b8));

    trackPaint = new Paint();
    trackPaint.setAntiAlias(true);
    trackPaint.setStrokeCap(Paint.Cap.ROUND);//画笔焦帽
    trackPaint.setStyle(Paint.Style.STROKE);//画笔样式
    trackPaint.setStrokeWidth(strokeWidth);//画笔宽度
    trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.bc));


    labelPaint = new Paint();
    trackPaint.setAntiAlias(true);
    trackPaint.setStrokeCap(Paint.Cap.ROUND);//画笔焦帽
    trackPaint.setStrokeWidth(strokeWidth);//画笔宽度

    labelPaint.setTextSize(dpToPixels(12));
    labelPaint.setStyle(Paint.Style.FILL);
    labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.dy));
    // 设置字体
    Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/DINCond-Bold.otf");
    labelPaint.setTypeface(typeface);

    Rect textBounds = new Rect();


    //刻度值及位置devisions+1 个
    scaleLabels = new String[divisions + 1];//0 - divisions
    // Index 0 is fixed to "1". The others use integer arithmetic, (6000 - 0) / 4 * i, which gives
    // 1500, 3000, 4500 and 6000.
    for (int i=0;i<scaleLabels.length;i++) {

      if (i == 0) {
        scaleLabels[i] = "1";
      } else {
        scaleLabels[i] = String.valueOf(minValue + (maxValue - minValue) / divisions * i);
      }
    }
  }

  /**
   * 字号由设计图上dp转成px
   */
  public final int dpToPixels(int dpValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        Resources.getSystem().getDisplayMetrics());
  }

  /**
   * Draws the caption at 12 dp, 55 dp above the centre. It also resets the typeface and sets
   * centre alignment, which is state that drawValue inherits.
   */
  public final void drawLabel(Canvas canvas) {
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setTextAlign(Paint.Align.CENTER);
    progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.er));
    progressPaint.setTextSize(dpToPixels(12));
    progressPaint.setTypeface(null);
    canvas.drawText(label, centerX, centerY - dpToPx(55), progressPaint);
  }

  /**
   * Uses the system display metrics and truncates toward zero, identical to dpToPixels.
   */
  public final int dpToPx(int dpValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        Resources.getSystem().getDisplayMetrics());
  }
}
