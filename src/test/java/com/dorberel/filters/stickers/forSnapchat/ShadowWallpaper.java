package com.dorberel.filters.stickers.forSnapchat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the host's wallpaper service: Robolectric's own wallpaper shadow names a class
 * that sdk 35 lacks (android.app.wallpaper.WallpaperDescription), so setting a wallpaper threw.
 * This one keeps the picture that is set, as the wallpaper now shown.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    public static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        // Only the latest picture is kept, in a static field, until set again.
        bitmap = fullImage;
        // A non-zero id, as the platform returns for a wallpaper that was set; 0 means failure.
        return 1;
    }
}
