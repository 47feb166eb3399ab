// Stand-in for the ad SDK's AdListener: no ad network is reached. Only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
