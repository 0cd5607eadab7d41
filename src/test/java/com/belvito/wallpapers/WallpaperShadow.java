/*
 * Replaces WallpaperManager for tests that list it in @Config. The empty constructor
 * implementation skips the framework setup, and setBitmap keeps its bitmap and flags in static
 * fields that the tests read and reset.
 */
package com.belvito.wallpapers;

import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow does not load on SDK 35 (a method of it names an
 * SDK 36 class), so the pager tests use this one: it keeps the bitmap and the screens last set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap bitmap;
    static int which;

    @Implementation
    protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        WallpaperShadow.bitmap = bitmap;
        WallpaperShadow.which = which;
        // A fixed wallpaper id; nothing in the tests reads it.
        return 1;
    }
}
