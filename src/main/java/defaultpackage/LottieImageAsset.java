/*
 * Holds an image asset's id and file name together with a bitmap that can be set after loading.
 */
package defaultpackage;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

public class LottieImageAsset {
  public final String id;
  public final String fileName;
  /**
   * Null until setBitmap is called, and it can be reset to null.
   */
  @Nullable public Bitmap bitmap;

  @RestrictTo(RestrictTo.Scope.LIBRARY) public LottieImageAsset(int width, int height, String id, String fileName,
      String dirName) {
    this.id = id;
    this.fileName = fileName;
  }

  public String getId() {
    return id;
  }

  public String getFileName() {
    return fileName;
  }

  @Nullable public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(@Nullable Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
