/* Stand-in for the ad SDK (an ad service, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
