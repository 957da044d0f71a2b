/*
 * Draws the app's live wallpaper. Each engine draws when it becomes visible or its surface
 * changes, and the static refreshWallpaper redraws every engine visible at that moment. All
 * engines share the static picture, which prepareWallpaper builds from WallpaperConfig's image or
 * the bundled drawable; a draw builds it first if it is still unset.
 */
package com.dormelin.go2.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;

import com.dormelin.go.R;

import defaultpackage.AppContext;
import defaultpackage.WallpaperConfig;
import defaultpackage.WallpaperInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's live wallpaper: while WallpaperConfig has it on, it draws the wallpaper picture (the
 * one WallpaperConfig gives, else the app's own) between the status bar and the navigation bar.
 * prepareWallpaper() readies the picture, refreshWallpaper() redraws the wallpapers showing.
 */
public class LiveWallpaperService extends WallpaperService {

    /**
     * Engines currently visible, shared with the static methods so refreshWallpaper can reach
     * them; an engine joins when shown and leaves when hidden or destroyed.
     */
    private static final Set<WallpaperEngine> SHOWING = new HashSet<>();
    private static Drawable picture;

    /**
     * Set while the splash screen has asked the system to make this the phone's wallpaper.
     */
    public static boolean launchRequested;

    public static void prepareWallpaper() {
        WallpaperInfo info = WallpaperConfig.getInstance().getWallpaperInfo();
        Bitmap image = info == null ? null : info.image;
        picture = image != null
                ? new BitmapDrawable(AppContext.getContext().getResources(), image)
                : ContextCompat.getDrawable(AppContext.getContext(), R.drawable.live_wallpaper);
    }

    /**
     * prepare and start are other names for prepareWallpaper and refreshWallpaper.
     */
    public static void prepare() {
        prepareWallpaper();
    }

    public static void start() {
        refreshWallpaper();
    }

    public static void refreshWallpaper() {
        // Loops over a copy, so SHOWING can change while the engines draw.
        for (WallpaperEngine engine : new HashSet<>(SHOWING)) {
            engine.draw();
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                SHOWING.add(this);
                draw();
            } else {
                SHOWING.remove(this);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw();
        }

        @Override
        public void onDestroy() {
            SHOWING.remove(this);
            super.onDestroy();
        }

        void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface can't be drawn on yet, and then nothing is
            // drawn.
            if (canvas == null) {
                return;
            }
            try {
                // Black first, so a disabled wallpaper shows black, and so do the strips above and
                // below the picture.
                canvas.drawColor(Color.BLACK);
                WallpaperConfig config = WallpaperConfig.getInstance();
                if (config.isEnabled()) {
                    if (picture == null) {
                        prepareWallpaper();
                    }
                    WallpaperInfo info = config.getWallpaperInfo();
                    int top = info == null ? 0 : info.statusBarHeight;
                    // For example, a 1080 by 2340 canvas with a 63 px status bar and a 126 px
                    // navigation bar gives bounds 0, 63, 1080, 2214, and the picture is stretched
                    // into that box.
                    picture.setBounds(0, top, canvas.getWidth(), canvas.getHeight() - config.getNavBarHeight());
                    picture.draw(canvas);
                }
            } finally {
                // The locked canvas is posted even if drawing throws, since the surface stays
                // locked until it is.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
