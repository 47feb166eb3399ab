// Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
// which the SDK 35 jar lacks, so WallpaperManager could not load under Robolectric without it.
package android.app.wallpaper;

/**
 * Declares no members: only the class name must exist for loading.
 */
public class WallpaperDescription {
}
