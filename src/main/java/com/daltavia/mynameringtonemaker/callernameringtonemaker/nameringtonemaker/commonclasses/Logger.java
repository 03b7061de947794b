/*
 * Sends debug messages to Logcat under one fixed tag, so they can be filtered together.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.util.Log;

public class Logger {
    private static final String TAG = "NameRingtoneMaker";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
