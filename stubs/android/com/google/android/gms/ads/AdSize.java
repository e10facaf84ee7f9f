/* Stand-in for the ad SDK (an ad service, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
