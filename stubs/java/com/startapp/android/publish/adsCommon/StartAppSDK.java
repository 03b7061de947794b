/*
 * Stand-in (stubs/) for the ad SDK's set-up call: no ad service is reached; it keeps the app id it
 * was given.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static String appId;

    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
