package android.app.wallpaper;

/**
 * Host shim: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its methods,
 * and android-all 15 lacks it, so WallpaperManager could not load at SDK 35 without it. Nothing
 * uses it.
 */
public final class WallpaperDescription {
}
