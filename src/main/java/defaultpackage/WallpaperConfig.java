/*
 * Keeps the live wallpaper's settings in one in-memory instance: whether it is on, its kind, the
 * navigation bar height and the wallpaper info. The settings live only in memory and are lost when
 * the process ends. The static checks ask WallpaperManager whether the app's LiveWallpaperService
 * is the current wallpaper.
 */
package defaultpackage;

import android.app.WallpaperManager;
import android.content.Context;

import com.dormelin.go2.wallpaper.LiveWallpaperService;

/**
 * How the app's live wallpaper (LiveWallpaperService) draws: whether it is on, its kind, the
 * picture and the bar heights it keeps clear. isLiveWallpaperSet tells whether it is the phone's
 * wallpaper now.
 */
public final class WallpaperConfig {

    private static final WallpaperConfig INSTANCE = new WallpaperConfig();

    /**
     * Starts false, with type and height at 0 and no wallpaper info, until callers set them.
     */
    private boolean enabled;
    private int type;
    private int navBarHeight;
    private WallpaperInfo wallpaperInfo;

    private WallpaperConfig() {
    }

    public static WallpaperConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isLiveWallpaperSet(Context context) {
        // This is null while a still image rather than a live wallpaper is set, which counts as
        // not set.
        android.app.WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Both the package and the service class must match, so a live wallpaper from another app
        // is not counted.
        return info != null && context.getPackageName().equals(info.getPackageName())
                && LiveWallpaperService.class.getName().equals(info.getServiceName());
    }

    public static boolean isWallpaperSet(Context context) {
        return isLiveWallpaperSet(context);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNavBarHeight() {
        return navBarHeight;
    }

    public void setNavBarHeight(int navBarHeight) {
        this.navBarHeight = navBarHeight;
    }

    /**
     * Same as setNavBarHeight, under a second name.
     */
    public void setNavigationBarHeight(int navBarHeight) {
        setNavBarHeight(navBarHeight);
    }

    public WallpaperInfo getWallpaperInfo() {
        return wallpaperInfo;
    }

    public void setWallpaperInfo(WallpaperInfo wallpaperInfo) {
        this.wallpaperInfo = wallpaperInfo;
    }
}
