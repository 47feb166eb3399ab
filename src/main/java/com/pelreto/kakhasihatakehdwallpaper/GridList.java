/*
 * Shows a full-screen grid of 144 thumbnail images. Tapping a cell starts MainActivity with the
 * cell's position as the "ID" extra, and every second tap tries to show an interstitial ad.
 * onCreate creates the interstitial before attaching its listener, opens a loading dialog that a
 * Handler closes after three seconds, loads a banner and binds the grid to MyAdapter. The static
 * loadCount paces the interstitials, and Request_inters swaps in a freshly loading InterstitialAd
 * after each attempt. Back opens a rate-or-later dialog instead of leaving, and only its later
 * button finishes the activity.
 */
package com.pelreto.kakhasihatakehdwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class GridList extends Activity {

    public boolean mShowNonPersonalizedAdRequests = false;
    private AdView mAdView;
    private static final String TAG = "MainActivity";
    /**
     * Replaced on each Request_inters call; Show_inters_backup and Show_inters read whichever
     * instance is current, so it must be set before either runs.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Static, so the count survives this activity being recreated and is shared by all its
     * instances in the process; it alternates between 1 and 2, as traced in
     * Show_inters_backup_Frequent.
     */
    private static int loadCount = 1;

    /**
     * Created in popup_Wait during onCreate; onDestroy dereferences both without null checks, so
     * it relies on that call having run.
     */
    private AlertDialog mWaitDialog;
    private Handler mWaitHandler;

    /**
     * Called by Show_inters_backup as the fallback when no interstitial has loaded yet.
     */
    public void Show_Starapp() {
    }

    public void init_starapp() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Request_inters has to come before Inter_prepare_status, which calls setAdListener on the
        // mInterstitialAd it creates; reversed, that field would still be null. The listener ends
        // up only on this first instance, since later Request_inters calls build new ones without
        // it.
        init_starapp();
        Request_inters();
        Inter_prepare_status();
        popup_Wait();


        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_list);

        // set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extras = new Bundle();

        if (mShowNonPersonalizedAdRequests) {
            extras.putString("npa", "1");

        }
        // R.layout.grid_list must contain views with ids adView and gridview, or findViewById
        // returns null and the next call throws.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        GridView gridview = findViewById(R.id.gridview);
        // MyAdapter builds its 144 items once here, and its positions are what the click listener
        // passes on.
        gridview.setAdapter(new MyAdapter(this));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // position is the zero-based adapter index, 0 to 143, in the order items were
                // added in MyAdapter; tapping the third thumbnail sends 2 as the int extra "ID".
                Intent intent = new Intent(GridList.this, MainActivity.class);
                intent.putExtra("ID", position);
                startActivity(intent);
                // Counts this tap; only every second tap goes on to try an interstitial.
                Show_inters_backup_Frequent();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token clears every queued entry on mWaitHandler at once, so no reference to the
        // posted runnable is needed here.
        mWaitHandler.removeCallbacksAndMessages(null);
        mWaitDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes this screen by itself; leaving
        // goes through the dialog's later button.
        rating_popup();
    }

    /**
     * The dialog is cancelable, so Back or a tap outside just closes it and keeps the activity
     * open; the rate button opens the store page but does not finish either.
     */
    public void rating_popup() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setMessage(getResources().getString(R.string.exit));
        dialog.setPositiveButton(getResources().getString(
                R.string.rate_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    // The market: scheme is handled by the Play Store app when installed; without
                    // a handler startActivity throws ActivityNotFoundException and the catch
                    // retries with the web URL for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    // This second startActivity has no catch of its own, so if no app opens the
                    // https link either, its exception propagates.
                    startActivity(new Intent(

                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName())
                    ));
                }
            }
        });
        dialog.setNeutralButton(
                getResources().getString(R.string.later_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The toast is built on the application context, so it is not tied to this
                        // activity, which finish() ends next.
                        Toast.makeText(getApplicationContext(),
                                "Thankyou for enjoying our apps",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
        );
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * loadCount starts at 1: the first tap finds it odd and raises it to 2; the next tap finds 2,
     * resets it to 1 and tries an ad, so taps 2, 4, 6 and so on reach Show_inters_backup. Because
     * the field is static, a count left at 2 carries into a new GridList instance.
     */
    public void Show_inters_backup_Frequent() {

        if (loadCount % 2 == 0) {
            loadCount = 1;
            // Click callbacks already run on the UI thread, where runOnUiThread runs the runnable
            // at once; it also keeps the ad calls on the UI thread if this method is called from
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Show_inters_backup();
                    // Runs whether or not the old ad was shown, giving the next even tap a fresh,
                    // separately loading instance.
                    Request_inters();
                }
            });
        } else {
            loadCount++;
        }
    }

    public void Show_inters_backup() {
        // isLoaded is false while the request is still in flight or after it failed; then the
        // Show_Starapp fallback runs instead.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Show_Starapp();
        }
    }

    public void Request_inters() {
        // Each call discards the previous instance and its listener; the new one has no AdListener
        // unless Inter_prepare_status is called again after this.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // loadAd returns at once and the ad loads in the background; isLoaded turns true only
        // after that finishes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void Inter_prepare_status() {
        // Must follow Request_inters, since it dereferences mInterstitialAd; the toast fires when
        // that particular instance finishes loading.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Toast.makeText(getApplicationContext(), "Ready Ads", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void Show_inters() {
        // Same check as Show_inters_backup, but a not-yet-loaded ad is only logged, with no
        // fallback and no new request.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }


    public void popup_Wait() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setCancelable(true);
        alt_bld.setIcon(R.drawable.icon);
        alt_bld.setTitle(R.string.app_name);
        alt_bld.setMessage("Loading...");
        mWaitDialog = alt_bld.create();
        mWaitDialog.show();
        // The Handler is bound to the thread running onCreate, so the dismiss runs on the UI
        // thread 3000 ms later. The dialog is cancelable, so the user can close it earlier, and
        // onDestroy closes it and drops the pending dismiss if the screen goes first.
        mWaitHandler = new Handler();
        mWaitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaitDialog.dismiss();
            }
        }, 3000);
    }


    /**
     * Feeds the GridView a fixed list built once in the constructor; positions, item ids and cells
     * all follow this list's order.
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Order here defines adapter positions, so reordering the add calls changes which "ID"
         * each thumbnail sends to MainActivity.
         */
        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // Every item gets the same label "name"; only the drawable differs, thumbnail01 to
            // thumbnail144, giving positions 0 to 143.
            items.add(new Item("name", R.drawable.thumbnail01));
            items.add(new Item("name", R.drawable.thumbnail02));
            items.add(new Item("name", R.drawable.thumbnail03));
            items.add(new Item("name", R.drawable.thumbnail04));
            items.add(new Item("name", R.drawable.thumbnail05));
            items.add(new Item("name", R.drawable.thumbnail06));
            items.add(new Item("name", R.drawable.thumbnail07));
            items.add(new Item("name", R.drawable.thumbnail08));
            items.add(new Item("name", R.drawable.thumbnail09));
            items.add(new Item("name", R.drawable.thumbnail10));
            items.add(new Item("name", R.drawable.thumbnail11));
            items.add(new Item("name", R.drawable.thumbnail12));
            items.add(new Item("name", R.drawable.thumbnail13));
            items.add(new Item("name", R.drawable.thumbnail14));
            items.add(new Item("name", R.drawable.thumbnail15));
            items.add(new Item("name", R.drawable.thumbnail16));
            items.add(new Item("name", R.drawable.thumbnail17));
            items.add(new Item("name", R.drawable.thumbnail18));
            items.add(new Item("name", R.drawable.thumbnail19));
            items.add(new Item("name", R.drawable.thumbnail20));
            items.add(new Item("name", R.drawable.thumbnail21));
            items.add(new Item("name", R.drawable.thumbnail22));
            items.add(new Item("name", R.drawable.thumbnail23));
            items.add(new Item("name", R.drawable.thumbnail24));
            items.add(new Item("name", R.drawable.thumbnail25));
            items.add(new Item("name", R.drawable.thumbnail26));
            items.add(new Item("name", R.drawable.thumbnail27));
            items.add(new Item("name", R.drawable.thumbnail28));
            items.add(new Item("name", R.drawable.thumbnail29));
            items.add(new Item("name", R.drawable.thumbnail30));
            items.add(new Item("name", R.drawable.thumbnail31));
            items.add(new Item("name", R.drawable.thumbnail32));
            items.add(new Item("name", R.drawable.thumbnail33));
            items.add(new Item("name", R.drawable.thumbnail34));
            items.add(new Item("name", R.drawable.thumbnail35));
            items.add(new Item("name", R.drawable.thumbnail36));
            items.add(new Item("name", R.drawable.thumbnail37));
            items.add(new Item("name", R.drawable.thumbnail38));
            items.add(new Item("name", R.drawable.thumbnail39));
            items.add(new Item("name", R.drawable.thumbnail40));
            items.add(new Item("name", R.drawable.thumbnail41));
            items.add(new Item("name", R.drawable.thumbnail42));
            items.add(new Item("name", R.drawable.thumbnail43));
            items.add(new Item("name", R.drawable.thumbnail44));
            items.add(new Item("name", R.drawable.thumbnail45));
            items.add(new Item("name", R.drawable.thumbnail46));
            items.add(new Item("name", R.drawable.thumbnail47));
            items.add(new Item("name", R.drawable.thumbnail48));
            items.add(new Item("name", R.drawable.thumbnail49));
            items.add(new Item("name", R.drawable.thumbnail50));
            items.add(new Item("name", R.drawable.thumbnail51));
            items.add(new Item("name", R.drawable.thumbnail52));
            items.add(new Item("name", R.drawable.thumbnail53));
            items.add(new Item("name", R.drawable.thumbnail54));
            items.add(new Item("name", R.drawable.thumbnail55));
            items.add(new Item("name", R.drawable.thumbnail56));
            items.add(new Item("name", R.drawable.thumbnail57));
            items.add(new Item("name", R.drawable.thumbnail58));
            items.add(new Item("name", R.drawable.thumbnail59));
            items.add(new Item("name", R.drawable.thumbnail60));
            items.add(new Item("name", R.drawable.thumbnail61));
            items.add(new Item("name", R.drawable.thumbnail62));
            items.add(new Item("name", R.drawable.thumbnail63));
            items.add(new Item("name", R.drawable.thumbnail64));
            items.add(new Item("name", R.drawable.thumbnail65));
            items.add(new Item("name", R.drawable.thumbnail66));
            items.add(new Item("name", R.drawable.thumbnail67));
            items.add(new Item("name", R.drawable.thumbnail68));
            items.add(new Item("name", R.drawable.thumbnail69));
            items.add(new Item("name", R.drawable.thumbnail70));
            items.add(new Item("name", R.drawable.thumbnail71));
            items.add(new Item("name", R.drawable.thumbnail72));
            items.add(new Item("name", R.drawable.thumbnail73));
            items.add(new Item("name", R.drawable.thumbnail74));
            items.add(new Item("name", R.drawable.thumbnail75));
            items.add(new Item("name", R.drawable.thumbnail76));
            items.add(new Item("name", R.drawable.thumbnail77));
            items.add(new Item("name", R.drawable.thumbnail78));
            items.add(new Item("name", R.drawable.thumbnail79));
            items.add(new Item("name", R.drawable.thumbnail80));
            items.add(new Item("name", R.drawable.thumbnail81));
            items.add(new Item("name", R.drawable.thumbnail82));
            items.add(new Item("name", R.drawable.thumbnail83));
            items.add(new Item("name", R.drawable.thumbnail84));
            items.add(new Item("name", R.drawable.thumbnail85));
            items.add(new Item("name", R.drawable.thumbnail86));
            items.add(new Item("name", R.drawable.thumbnail87));
            items.add(new Item("name", R.drawable.thumbnail88));
            items.add(new Item("name", R.drawable.thumbnail89));
            items.add(new Item("name", R.drawable.thumbnail90));
            items.add(new Item("name", R.drawable.thumbnail91));
            items.add(new Item("name", R.drawable.thumbnail92));
            items.add(new Item("name", R.drawable.thumbnail93));
            items.add(new Item("name", R.drawable.thumbnail94));
            items.add(new Item("name", R.drawable.thumbnail95));
            items.add(new Item("name", R.drawable.thumbnail96));
            items.add(new Item("name", R.drawable.thumbnail97));
            items.add(new Item("name", R.drawable.thumbnail98));
            items.add(new Item("name", R.drawable.thumbnail99));
            items.add(new Item("name", R.drawable.thumbnail100));
            items.add(new Item("name", R.drawable.thumbnail101));
            items.add(new Item("name", R.drawable.thumbnail102));
            items.add(new Item("name", R.drawable.thumbnail103));
            items.add(new Item("name", R.drawable.thumbnail104));
            items.add(new Item("name", R.drawable.thumbnail105));
            items.add(new Item("name", R.drawable.thumbnail106));
            items.add(new Item("name", R.drawable.thumbnail107));
            items.add(new Item("name", R.drawable.thumbnail108));
            items.add(new Item("name", R.drawable.thumbnail109));
            items.add(new Item("name", R.drawable.thumbnail110));
            items.add(new Item("name", R.drawable.thumbnail111));
            items.add(new Item("name", R.drawable.thumbnail112));
            items.add(new Item("name", R.drawable.thumbnail113));
            items.add(new Item("name", R.drawable.thumbnail114));
            items.add(new Item("name", R.drawable.thumbnail115));
            items.add(new Item("name", R.drawable.thumbnail116));
            items.add(new Item("name", R.drawable.thumbnail117));
            items.add(new Item("name", R.drawable.thumbnail118));
            items.add(new Item("name", R.drawable.thumbnail119));
            items.add(new Item("name", R.drawable.thumbnail120));
            items.add(new Item("name", R.drawable.thumbnail121));
            items.add(new Item("name", R.drawable.thumbnail122));
            items.add(new Item("name", R.drawable.thumbnail123));
            items.add(new Item("name", R.drawable.thumbnail124));
            items.add(new Item("name", R.drawable.thumbnail125));
            items.add(new Item("name", R.drawable.thumbnail126));
            items.add(new Item("name", R.drawable.thumbnail127));
            items.add(new Item("name", R.drawable.thumbnail128));
            items.add(new Item("name", R.drawable.thumbnail129));
            items.add(new Item("name", R.drawable.thumbnail130));
            items.add(new Item("name", R.drawable.thumbnail131));
            items.add(new Item("name", R.drawable.thumbnail132));
            items.add(new Item("name", R.drawable.thumbnail133));
            items.add(new Item("name", R.drawable.thumbnail134));
            items.add(new Item("name", R.drawable.thumbnail135));
            items.add(new Item("name", R.drawable.thumbnail136));
            items.add(new Item("name", R.drawable.thumbnail137));
            items.add(new Item("name", R.drawable.thumbnail138));
            items.add(new Item("name", R.drawable.thumbnail139));
            items.add(new Item("name", R.drawable.thumbnail140));
            items.add(new Item("name", R.drawable.thumbnail141));
            items.add(new Item("name", R.drawable.thumbnail142));
            items.add(new Item("name", R.drawable.thumbnail143));
            items.add(new Item("name", R.drawable.thumbnail144));
        }

        @Override
        public int getCount() {
            // 144 with the list built above, so the grid shows that many cells.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the drawable resource id as the row id instead of the position, so ids differ
            // per thumbnail; the click listener receives it as id but reads position.
            return items.get(i).drawableId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View v = view;
            ImageView picture;
            TextView name;

            // A null view means no recycled cell is available, so a row is inflated once and its
            // two child views are cached in tags keyed by their own ids; later calls reuse those
            // tags instead of calling findViewById again.
            if (v == null) {
                // Passing the parent with attachToRoot false applies the GridView's layout params
                // to the row without adding it; GridView adds the returned view itself.
                v = inflater.inflate(R.layout.row_grid, viewGroup, false);
                // View.setTag(int, Object) only accepts keys that are application resource ids,
                // which R.id.picture and R.id.text are.
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
                v.setTag(R.id.text, v.findViewById(R.id.text));
            }

            // row_grid must contain an ImageView with id picture and a TextView with id text;
            // otherwise the tags hold null or the casts fail.
            picture = (ImageView) v.getTag(R.id.picture);
            name = (TextView) v.getTag(R.id.text);

            Item item = (Item) getItem(i);

            // Both setters run on every call, so a recycled cell always overwrites the image and
            // label left by its previous position.
            picture.setImageResource(item.drawableId);
            name.setText(item.name);

            return v;
        }

        /**
         * Immutable pair of label and drawable resource id; the id is what getItemId returns and
         * what getView displays.
         */
        private class Item {
            final String name;
            final int drawableId;

            Item(String name, int drawableId) {
                this.name = name;
                this.drawableId = drawableId;
            }
        }
    }
}
