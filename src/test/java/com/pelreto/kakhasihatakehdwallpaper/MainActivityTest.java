/*
 * Robolectric tests that open MainActivity with a chosen grid position, then check which drawable
 * it shows and that its button sets that drawable as the wallpaper.
 */
package com.pelreto.kakhasihatakehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the intent as GridList does, with the position under "ID".
     */
    private static MainActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ID", position);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reads back which resource the image view's drawable was made from.
     */
    private static int shownResource(MainActivity activity) {
        ImageView wallpaper = activity.findViewById(R.id.wallpaper);
        return shadowOf(wallpaper.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheWallpaperAtTheTappedPosition() {
        // Both ends of the range check the position-plus-one mapping, including the three-digit
        // name.
        assertEquals(R.drawable.thumbnail01, shownResource(open(0)));
        assertEquals(R.drawable.thumbnail144, shownResource(open(143)));
    }

    @Test
    public void buttonSetsTheWallpaper() {
        // Position 41 must map to thumbnail42, which the shadow WallpaperManager records as the
        // resource wallpaper.
        MainActivity activity = open(41);
        activity.findViewById(R.id.set_wallpaper).performClick();
        assertTrue(WallpaperManager.getInstance(activity)
                .hasResourceWallpaper(R.drawable.thumbnail42));
        assertEquals(activity.getString(R.string.wallpaper_set),
                ShadowToast.getTextOfLatestToast());
    }
}
