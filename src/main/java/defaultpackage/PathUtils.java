/*
 * Static drawing helpers: build a straight or cubic path between two points, trim a path to a
 * fraction of its length with an offset that can wrap past the end, estimate a matrix's scale,
 * cache screen density, hash four floats, compare RGB triples and close streams quietly. The trim
 * and scale code reuse the static PathMeasure, paths and point array below as scratch space, so
 * calls from different threads must not overlap.
 */
package defaultpackage;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import java.io.Closeable;

public final class PathUtils {

    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path segmentPath = new Path();
    public static final Path tempPath = new Path();
    public static final float[] tempPoints = new float[4];
    /**
     * Makes the test vector in getMatrixScale run from (0,0) to (sqrt 2, sqrt 2), which is exactly
     * 2 long.
     */
    public static final float SQRT2 = (float) Math.sqrt(2);
    /**
     * -1 marks that the density has not been read yet; getDensity fills it on first call and
     * reuses it afterwards.
     */
    public static float cachedDensity = -1;

    /**
     * curveIn2 and curveOut2 are offsets from start and end, not absolute points; a cubic is drawn
     * only when both are present and at least one is non-zero, otherwise a straight line.
     */
    public static Path createCurvePath(PointF start, PointF end, PointF curveIn2, PointF curveOut2) {
        Path path = new Path();
        path.moveTo(start.x, start.y);
        if (curveIn2 != null && curveOut2 != null &&
                (curveIn2.length() != 0 || curveOut2.length() != 0)) {
            path.cubicTo(start.x + curveIn2.x, start.y + curveIn2.y,
                    end.x + curveOut2.x, end.y + curveOut2.y,
                    end.x, end.y);
        } else {
            path.lineTo(end.x, end.y);
        }

        return path;
    }

    /**
     * Null is ignored and checked exceptions from close are swallowed, but runtime exceptions
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    public static float getMatrixScale(Matrix matrix) {
        tempPoints[0] = 0;
        tempPoints[1] = 0;
        tempPoints[3] = tempPoints[2] = SQRT2;
        matrix.mapPoints(tempPoints);
        float dx = tempPoints[2] - tempPoints[0];
        float dy = tempPoints[3] - tempPoints[1];
        // Example: a uniform scale of 3 maps the end point to (3 sqrt 2, 3 sqrt 2), 6 away from
        // the mapped origin, halved to 3; translation cancels in the subtraction.
        return (float) Math.hypot(dx, dy) / 2;
    }

    public static void applyTrim(Path path, @Nullable TrimPathProperties trimPath) {
        if (trimPath == null) {
            return;
        }
        // Start and end arrive as percentages and the offset as degrees: 25, 75 and 90 become
        // 0.25, 0.75 and 0.25.
        applyTrimPath(path, trimPath.getStart().getValue() / 100f,
                trimPath.getEnd().getValue() / 100f,
                trimPath.getOffset().getValue() / 360f);
    }

    public static void applyTrimPath(Path path, float trimStartValue, float trimEndValue,
                              float trimOffsetValue) {
        TraceLogger.beginSection("applyTrimPathIfNeeded");
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Start 1 with end 0 leaves the path unchanged, as does a path shorter than 1 or a span
        // within 0.01 of the whole length; each early exit still closes the trace section.
        if (trimStartValue == 1f && trimEndValue == 0f) {
            TraceLogger.endSection("applyTrimPathIfNeeded");
            return;
        }
        if (length < 1f || Math.abs(trimEndValue - trimStartValue - 1) < .01) {
            TraceLogger.endSection("applyTrimPathIfNeeded");
            return;
        }

        float start = length * trimStartValue;
        float end = length * trimEndValue;
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);
        float offset = trimOffsetValue * length;
        newStart += offset;
        newEnd += offset;
        // Example with length 100, start 0.25, end 0.75, offset 0.5: the ends become 75 and 125;
        // only when both pass the length are they wrapped back with floorMod.
        if (newStart >= length && newEnd >= length) {
            newStart = FloatMathUtils.floorMod(newStart, length);
            newEnd = FloatMathUtils.floorMod(newEnd, length);
        }
        if (newStart < 0) {
            newStart = FloatMathUtils.floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = FloatMathUtils.floorMod(newEnd, length);
        }
        // Equal ends select nothing, so the path is emptied.
        if (newStart == newEnd) {
            path.reset();
            TraceLogger.endSection("applyTrimPathIfNeeded");
            return;
        }
        // A start after the end is moved back by one length so the piece crosses zero; the second
        // piece below then covers what lies past the end or before zero.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        segmentPath.reset();
        pathMeasure.getSegment(newStart, newEnd, segmentPath, true);
        // In the example the segment above covers 75 to 100 of the path, and this adds 0 to 25
        // (125 % 100).
        if (newEnd > length) {
            tempPath.reset();
            pathMeasure.getSegment(0, newEnd % length, tempPath, true);
            segmentPath.addPath(tempPath);
        } else if (newStart < 0) {
            tempPath.reset();
            pathMeasure.getSegment(newStart + length, length, tempPath, true);
            segmentPath.addPath(tempPath);
        }
        path.set(segmentPath);
        TraceLogger.endSection("applyTrimPathIfNeeded");
    }

    public static float getDensity() {
        if (cachedDensity == -1) {
            cachedDensity = Resources.getSystem().getDisplayMetrics().density;

        }
        return cachedDensity;
    }

    public static int hashFloats(float first, float second, float third, float fourth) {
        // Each non-zero value multiplies the result by 31 times itself and truncates to int, zero
        // values are skipped: (0.5, 0, 0, 2) gives 17 x 31 x 0.5 = 263.5, truncated to 263, then
        // 263 x 31 x 2 = 16306.
        int result = 17;
        if (first != 0) {
            result = (int) (result * 31 * first);
        }
        if (second != 0) {
            result = (int) (result * 31 * second);
        }
        if (third != 0) {
            result = (int) (result * 31 * third);
        }
        if (fourth != 0) {
            result = (int) (result * 31 * fourth);
        }
        return result;
    }

    /**
     * Compares red, then green, then blue, deciding at the first channel that differs: (1, 2, 3)
     * against (1, 2, 4) is false, against (1, 2, 3) true.
     */
    public static boolean isGreaterOrEqual(int aR, int aG, int aB, int bR, int bG, int bB) {
        if (aR < bR) {
            return false;
        }
        if (aR > bR) {
            return true;
        }

        if (aG < bG) {
            return false;
        }
        if (aG > bG) {
            return true;
        }

        return aB >= bB;
    }

}
