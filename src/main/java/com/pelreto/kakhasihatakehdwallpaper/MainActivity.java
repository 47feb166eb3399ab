/*
 * Looks up a drawable by name from the grid position in the launching intent, shows it, and on a
 * button tap passes the same resource id to WallpaperManager, answering with a success toast or,
 * on IOException, a failure toast.
 */
package com.pelreto.kakhasihatakehdwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

/**
 * Shows the wallpaper chosen in GridList and sets it as the device wallpaper. The "ID" extra is
 * the grid position: position 0 is thumbnail01.
 */
public class MainActivity extends Activity {

    /**
     * Resolved once in onCreate and read later by the click listener, so the picture shown and the
     * wallpaper set are always the same resource.
     */
    private int wallpaperId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        int position = getIntent().getIntExtra("ID", 0);
        // Position 0 gives thumbnail01 and 143 gives thumbnail144; %02d only pads to two digits,
        // so three-digit numbers pass unchanged, and Locale.ROOT keeps the digits ASCII whatever
        // the device locale.
        String name = String.format(Locale.ROOT, "thumbnail%02d", position + 1);
        // Is 0 when no drawable of that name exists.
        wallpaperId = getResources().getIdentifier(name, "drawable", getPackageName());

        ImageView wallpaper = findViewById(R.id.wallpaper);
        wallpaper.setImageResource(wallpaperId);

        Button setWallpaper = findViewById(R.id.set_wallpaper);
        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WallpaperManager.getInstance(MainActivity.this).setResource(wallpaperId);
                    Toast.makeText(getApplicationContext(), R.string.wallpaper_set,
                            Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), R.string.wallpaper_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
