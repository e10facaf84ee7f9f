/* Stand-in for the ad SDK (an ad service, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: a plain line of text. As the SDK does, it refuses to load with no ad unit id. */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the size; the SDK's AdView sizes its banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
    }
}
