/*
 * Stand-in (stubs/) for the ad SDK's interstitial: it shows no ad and reaches no network. showAd
 * counts its calls; with no ad network no interstitial is ever loaded.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static int shown;

    public static void showAd(Context context) {
        shown++;
    }

    public boolean isLoaded() {
        return false;
    }
}
