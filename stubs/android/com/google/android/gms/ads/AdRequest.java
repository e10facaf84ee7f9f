/* Stand-in for the ad SDK (an ad service, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
