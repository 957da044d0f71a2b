/*
 * Runs a tap-timing game on a spinning disc. startSpin rotates the whole view endlessly. Each
 * tryStop records the current rotation as a hit zone, a copy of a fixed strip at the bottom
 * centre, unless the rotation is within tolerance of a zone recorded earlier; in that case the
 * spin stops and state becomes 2. onSizeChanged must run before tryStop because it builds the
 * strip and the tolerance, and onDraw paints the disc by state along with every recorded zone.
 */
package com.dormelin.go2.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import defaultpackage.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机水果机游戏
 */

public class FruitMachineGameView extends View {

  public Paint circlePaint;
  public List<HitZone> hits;
  public RectF bounds;
  public static final int inset = ScreenUtil.dipToPx(15.0F);
  public static final int bottomOffset = ScreenUtil.dipToPx(50.0F);
  public float tolerance;
  public ObjectAnimator spinAnimator;
  public RectF hitArea;
  /**
   * 0 means no disc, 1 a spinning red disc, and 2 a blue disc after a repeat hit.
   */
  public int state = 0;
  public Paint hitPaint;
  public Matrix matrix;

  public FruitMachineGameView(Context context) {
    this(context, null);
  }

  public FruitMachineGameView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setLayerType(LAYER_TYPE_HARDWARE, null);
    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(Color.RED);

    hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    hitPaint.setStyle(Paint.Style.FILL);
    hitPaint.setColor(Color.BLUE);
  }

  public void startSpin() {
    // Animates from the current rotation to 360 and restarts from that same start value every 2 s,
    // so rotation stays within that range.
    spinAnimator = ObjectAnimator.ofFloat(this, "rotation", getRotation(), 360);
    spinAnimator.setDuration(2000);
    spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
    spinAnimator.setRepeatMode(ValueAnimator.RESTART);
    spinAnimator.setInterpolator(new LinearInterpolator());
    spinAnimator.start();
    state = 1;
    postInvalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bounds != null) {
      if (state == 1) {
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() * 0.5f - inset, circlePaint);
      } else if (state == 2){
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() * 0.5f - inset, hitPaint);
      }

    }

    if (hits == null || hits.isEmpty()) {
      return;
    }
    for (HitZone hit : hits) {
      canvas.save();
      // Rotating by minus the recorded angle inside a view already turned by its own rotation puts
      // the zone back on the bottom strip at the moment it was recorded. From then on it turns
      // with the disc.
      canvas.rotate(-hit.angle, bounds.centerX(), bounds.centerY());
      canvas.drawRect(hit.bounds, hitPaint);
      canvas.restore();
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    float centerX = w * 0.5f;
    float hLeft = centerX - inset * 0.5f;
    float hRight = hLeft + inset;
    float hTop = h - bottomOffset;
    float hBottom = h;

    if (bounds == null) {
      bounds = new RectF(0f, 0f, w, h);
      hitArea = new RectF(hLeft, hTop, hRight, hBottom);
    } else {
      bounds.set(0f, 0f, w, h);
      hitArea.set(hLeft, hTop, hRight, hBottom);
    }
    // This is the angle the strip subtends from the centre, taking half the width as the radius: 2
    // * asin((inset / 2) / centerX), in degrees. With w = 300 px and an inset of 30 px, that is 2
    // * asin(0.1), about 11.5 degrees.
    tolerance = (float) (Math.asin(inset * 0.5f / centerX) * 2 * 180 / Math.PI);
  }

  /**
   * 判断圆盘旋转的角度和hit过的区块的角度是否在容差内
   *
   * @return 如果hit, 返回false, 否则返回true
   */
  public boolean tryStop() {
    if (matrix == null) {
      matrix = new Matrix();
    }
    matrix.reset();
    float rotation = getRotation();

    if (hits != null && !hits.isEmpty()) {
      for (HitZone hit : hits) {
        // Adding 360 before the second % undoes Java's negative remainder and gives a value in 0
        // to 360; the min below then takes the shorter way round. Angle 10 with rotation 355 gives
        // 15, and angle 350 with rotation 10 gives 340, so the min is 20.
        float diff = ((hit.angle - rotation) % 360 + 360) % 360;
        if (Math.min(diff, 360 - diff) <= tolerance) {
          // spinAnimator is set only by startSpin, so startSpin must have run before a stop can
          // match.
          spinAnimator.cancel();
          state = 2;
          hits.clear();
          postInvalidate();
          return false;
        }
      }
    }

    if (hits == null) {
      hits = new ArrayList<>();
    }
    hits.add(new HitZone(rotation, hitArea));
    postInvalidate();
    return true;
  }

  /**
   * A recorded strip and the rotation at which it was recorded. The copied RectF keeps later
   * resizing from moving zones that are already stored.
   */
  public class HitZone {
    public RectF bounds;
    public float angle;
    public HitZone(float _angle, RectF _bounds) {
      bounds = new RectF(_bounds);
      angle = _angle;
    }
  }
}
