/*
 * Reads and writes one int under the open_count key of a private preferences file, fetched through
 * AppState on each call; a missing key reads as 0, and apply updates memory at once and saves in
 * the background.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the open count in SharedPreferences, so that it lasts from one launch to the next.
 */
public class Preferencemanager {
    private static final String OPEN_COUNT = "open_count";

    private static SharedPreferences preferences() {
        return AppState.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static int getOpenCount() {
        return preferences().getInt(OPEN_COUNT, 0);
    }

    public static void setOpenCount(int count) {
        preferences().edit().putInt(OPEN_COUNT, count).apply();
    }
}
