/*
 * Keeps one shared StartAppAd in a static instance; showAd calls the static StartAppAd.showAd with
 * the Application that AppState.getInstance returns, so it relies on AppState.onCreate having run.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Holds the interstitial that ShareActivity shows once it has loaded.
 */
public class AdHelper {
    public static AdHelper instance = new AdHelper();

    public StartAppAd ad = new StartAppAd();

    public void showAd() {
        StartAppAd.showAd(AppState.getInstance());
    }
}
