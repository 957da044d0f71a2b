/*
 * Declares a source of image frames held in a ByteBuffer that reports frame count, size and the
 * current frame as a Bitmap, with a nested FrameBuffer contract for per-frame byte and int pixel
 * arrays and Bitmap creation.
 */
package defaultpackage;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;

public interface FrameSource {
  @NonNull ByteBuffer getData();

  int getFrameCount();

  int getCurrentFrame();

  @Nullable Bitmap getFrameBitmap();

  void advance();

  void clear();

  void resetFrames();

  int getWidth();

  int getHeight();

  void setConfig(@NonNull android.graphics.Bitmap.Config config);

  interface FrameBuffer {
    @NonNull byte[] getFrameBytes(int frameIndex);

    @NonNull Bitmap createBitmap(int width, int height, @NonNull Bitmap.Config config);

    void setBytes(@NonNull byte[] pixelsByte);

    void setPixels(@NonNull int[] pixels);

    @NonNull int[] getPixels(int frameIndex);

    void copyFrom(@NonNull Bitmap src);
  }
}
