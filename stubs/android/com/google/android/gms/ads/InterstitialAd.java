/* Stand-in for the ad SDK (an ad service, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads only when its ad unit id is not empty, and refuses to load with none, as the SDK does.
 * show() uses a loaded ad up and, once the caller has returned, tells onAdClosed to the listener
 * set at that time.
 */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        if (adUnitId.isEmpty()) return;
        // Loads at once, where the SDK fetches over the network.
        loaded = true;
        main.post(() -> { if (listener != null) listener.onAdLoaded(); });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Shows nothing, where the SDK opens the ad; onAdClosed follows at once.
        main.post(() -> { if (listener != null) listener.onAdClosed(); });
    }
}
