package android.app.wallpaper;

/**
 * For the tests only: Robolectric 4.18.1's WallpaperManager shadow names this class of Android 16
 * in its methods, so on SDK 35 WallpaperManager can't load without it.
 */
public final class WallpaperDescription {
}
