package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: clears the app's static state, and runs the main looper while background
 * work (the feed request, image loads, the save timer) finishes.
 */
public abstract class AppTest {

    @Before
    public void clearStaticState() {
        HomeScreen.imageUrls.clear();
        HomeScreen.appNames.clear();
        HomeScreen.packageNames.clear();
        HomeScreen1.appNames.clear();
        HomeScreen1.appUrls.clear();
        HomeScreen1.appImageUrls.clear();
        ShareActivity.imageUrls.clear();
        ShareActivity.titles.clear();
        ShareActivity.packageUrls.clear();
        AppState.rateVariable = 0;
        StartAppAd.shown = 0;
    }

    static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
