/*
 * Robolectric tests that bring GridList up through setup() and then advance the paused main looper
 * by hand, so the timed loading popup and the stub ads' posted loads run only when a test calls
 * idle. Ad behaviour is read back from the log lines the stub ad classes write, dialogs from
 * ShadowAlertDialog's latest dialog, and navigation from the activity's next started intent.
 */
package com.pelreto.kakhasihatakehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GridListTest {

    private ActivityController<GridList> controller;
    private GridList activity;
    private GridView grid;

    @Before
    public void launch() {
        // setup() runs create, start, resume and makes the window visible, so the grid is laid out
        // and its children exist before any test touches them.
        controller = Robolectric.buildActivity(GridList.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.gridview);
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
     * what is already due, such as a load the stub InterstitialAd has posted.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The idle after the click lets work posted by the button handler finish before the caller
     * asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    /**
     * Each real show of the stub ad writes one line under this tag, so the count equals the number
     * of interstitials shown.
     */
    private static int interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void launchIsFullScreenWithLoadingPopupForThreeSeconds() {
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(popup).getTitle());
        assertEquals("Loading...", shadowOf(popup).getMessage());
        // Still showing at 2900 ms but gone by 3000 ms, which pins the dismissal to the
        // three-second mark.
        idle(2900);
        assertTrue(popup.isShowing());
        idle(100);
        assertFalse(popup.isShowing());
    }

    @Test
    public void loadingPopupClosesWhenTheScreenIsDestroyedEarly() {
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // Destroying the screen before three seconds must close the popup rather than leave it
        // attached to a dead window.
        controller.pause().stop().destroy();
        assertFalse(popup.isShowing());
    }

    @Test
    public void gridShowsTheThumbnailsInOrderInSquareCells() {
        ListAdapter adapter = grid.getAdapter();
        // 144 cells whose item ids are the drawable ids, running from thumbnail01 at position 0 to
        // thumbnail144 at 143.
        assertEquals(144, adapter.getCount());
        assertEquals(R.drawable.thumbnail01, adapter.getItemId(0));
        assertEquals(R.drawable.thumbnail144, adapter.getItemId(143));

        View cell = grid.getChildAt(0);
        ImageView picture = cell.findViewById(R.id.picture);
        // A positive width proves layout ran; equal width and height prove the cell is square.
        assertTrue(picture.getWidth() > 0);
        assertEquals(picture.getWidth(), picture.getHeight());
        assertEquals("name", ((TextView) cell.findViewById(R.id.text)).getText().toString());

        // A recycled cell shows the picture of its new position.
        assertEquals(cell, adapter.getView(99, cell, grid));
        // Position 99 is thumbnail100, the same position-plus-one naming MainActivity uses.
        assertEquals(R.drawable.thumbnail100,
                shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensMainActivityWithThePosition() {
        // The extra must carry the grid position 7, not the drawable id passed as the item id.
        grid.performItemClick(grid.getChildAt(7), 7, grid.getAdapter().getItemId(7));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("ID", -1));
    }

    @Test
    public void interstitialIsShownOnEverySecondTap() {
        // Runs the posted load, whose completion GridList answers with the "Ready Ads" toast.
        idle(0);
        assertEquals("Ready Ads", ShadowToast.getTextOfLatestToast());
        // loadCount is static and may carry over from an earlier test: tap until one is shown.
        int shown = interstitialsShown();
        // Tap parity is unknown here, so at most two taps reach the one that shows, and exactly
        // one show must result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        if (interstitialsShown() == shown) {
            grid.performItemClick(grid.getChildAt(0), 0, 0);
        }
        assertEquals(shown + 1, interstitialsShown());
        assertEquals("Interstitial shown: " + activity.getString(R.string.interstitial_id),
                ShadowLog.getLogsForTag("InterstitialAd").get(shown).msg);

        // The stub's show() used the ad up; this lets a load posted since then complete so the
        // next showing tap has an ad.
        idle(0);
        // The tap right after a show shows nothing and the following one shows again, which is the
        // every-second-tap rule.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(shown + 1, interstitialsShown());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(shown + 2, interstitialsShown());
    }

    @Test
    public void showIntersShowsALoadedAdAndOnlyLogsOtherwise() {
        idle(0);
        // The first call uses up the single loaded ad; the second finds none and only writes the
        // message under tag "TAG".
        activity.Show_inters();
        assertEquals(1, interstitialsShown());
        activity.Show_inters();
        assertEquals(1, interstitialsShown());
        assertEquals("The interstitial wasn't loaded yet.",
                ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void bannerIsGivenARequest() {
        // Setup must hand the banner exactly one request.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    @Test
    public void backOpensRatingDialogWhoseRateOpensTheStore() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.pelreto.kakhasihatakehdwallpaper"),
                shadowOf(activity).getNextStartedActivity().getData());

        // With no store app for market:, the web page is opened instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id="
                + activity.getPackageName());
        // A fake browser that resolves the https intent; with checkActivities on, Robolectric
        // throws ActivityNotFoundException for intents nothing resolves, so the market: intent
        // fails and GridList must fall back to this web address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // Rating leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratingDialogLaterFinishesAndCancelKeepsTheScreen() {
        activity.onBackPressed();
        // Cancelling the dialog keeps the screen, while the neutral button thanks the user and
        // finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Thankyou for enjoying our apps", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
