package defaultpackage;

import android.graphics.Bitmap;

/**
 * The splash screen's name for WallpaperInfo: what the live wallpaper draws, below the status bar.
 */
public class WallpaperLayoutInfo extends WallpaperInfo {

    public WallpaperLayoutInfo(Bitmap image, int statusBarHeight) {
        super(image, statusBarHeight);
    }
}
