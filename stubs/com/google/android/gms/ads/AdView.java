// Stand-in for the ad SDK's banner view: a plain view, no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the real AdView fetches and displays a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "Banner ad requested");
    }
}
