/*
 * Builds and caches a Lottie ellipse path from animated size and position values, centred on the
 * position and drawn as four cubic Bézier quarter arcs. Updates from either animation, or from an
 * attached trim path, clear the cache and ask the drawable to redraw. The next getPath call
 * rebuilds the path and applies the trim taken from earlier content items in setContents.
 */
package defaultpackage;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class EllipseContent implements Content, AnimatableValue.AnimationListener, PathContent {
  public final Path path = new Path();
  public final String name;
  public final LottieDrawable drawable;
  public final AnimatableValue<?, PointF> size;
  public final AnimatableValue<?, PointF> position;

  /**
   * Cache flag: set after a rebuild in getPath and cleared by invalidatePath, so the path is
   * rebuilt at most once per change.
   */
  public boolean pathValid;
  public final EllipseShape shape;
  @Nullable public TrimPathProperties trimPath;

  public EllipseContent(LottieDrawable drawable, BaseLayer layer,
      EllipseShape ellipseShape) {
    name = ellipseShape.getName();
    this.drawable = drawable;
    position = ellipseShape.getPosition().createAnimation();
    size = ellipseShape.getSize().createAnimation();
    shape = ellipseShape;

    layer.addAnimation(position);
    layer.addAnimation(size);

    position.addUpdateListener(this);
    size.addUpdateListener(this);
  }

  public final void invalidatePath() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();

    final PointF size = this.size.getValue();
    // Half-width and half-height radii, e.g. a size of 100 by 60 gives 50 and 30.
    final float f_2 = size.x / 2f;
    final float f_4 = size.y / 2f;

    // control point distance for approximating a quarter ellipse with a cubic Bezier curve
    final float bezierConstantX = f_2 * 0.55228f;
    // For that example the control points sit 27.6 and 16.6 from the axis points.
    final float bezierConstantY = f_4 * 0.55228f;
    path.reset();

    // Both branches start at the top point. The reversed branch goes top, left, bottom, right; the
    // other goes top, right, bottom, left, which flips the winding direction.
    if (shape.isReversed()) {
      path.moveTo(0, -f_4);
      path.cubicTo(0 - bezierConstantX, -f_4, -f_2, 0 - bezierConstantY, -f_2, 0);
      path.cubicTo(-f_2, 0 + bezierConstantY, 0 - bezierConstantX, f_4, 0, f_4);
      path.cubicTo(0 + bezierConstantX, f_4, f_2, 0 + bezierConstantY, f_2, 0);
      path.cubicTo(f_2, 0 - bezierConstantY, 0 + bezierConstantX, -f_4, 0, -f_4);
    } else {
      path.moveTo(0, -f_4);
      path.cubicTo(0 + bezierConstantX, -f_4, f_2, 0 - bezierConstantY, f_2, 0);
      path.cubicTo(f_2, 0 + bezierConstantY, 0 + bezierConstantX, f_4, 0, f_4);
      path.cubicTo(0 - bezierConstantX, f_4, -f_2, 0 + bezierConstantY, -f_2, 0);
      path.cubicTo(-f_2, 0 - bezierConstantY, 0 - bezierConstantX, -f_4, 0, -f_4);
    }

    PointF position = this.position.getValue();
    // The ellipse is built around the origin and then moved so its centre lands on the animated
    // position.
    path.offset(position.x, position.y);
    path.close();

    // Trim is applied after the offset and close, so it acts on the final positioned outline.
    PathUtils.applyTrim(path, trimPath);
    pathValid = true;
    return path;
  }

  @Override public void onValueChanged() {
    invalidatePath();
  }

  @Override
  public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
    // Only trims of type Simultaneously are kept. If several are found, the last one is stored,
    // and this content is registered as a listener on each of them.
    for (int i = 0; i < contentsBefore.size(); i++) {
      ContentItem content = contentsBefore.get(i);
      if (content instanceof TrimPathProperties) {
        TrimPathProperties trimPath = (TrimPathProperties) content;
        if (trimPath.getType() == ShapeTrimPath.Type.Simultaneously) {
          this.trimPath = trimPath;
          this.trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
    KeyPath currentPartialKeyPath) {
    FloatMath.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Other properties are ignored. The unchecked cast relies on the caller passing a callback
    // typed for PointF.
    if (property == LottieProperty.POSITION) {
      position.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.SIZE) {
      size.setValueCallback((LottieValueCallback<PointF>) callback);
    }
  }
}
