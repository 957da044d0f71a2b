package defaultpackage;

import android.graphics.Bitmap;

/**
 * What the live wallpaper draws: a picture (null for the app's own) below the status bar.
 */
public class WallpaperInfo {

    public final Bitmap image;
    public final int statusBarHeight;

    public WallpaperInfo(Bitmap image, int statusBarHeight) {
        this.image = image;
        this.statusBarHeight = statusBarHeight;
    }
}
