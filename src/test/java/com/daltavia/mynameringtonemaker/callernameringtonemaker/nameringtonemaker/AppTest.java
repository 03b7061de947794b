/*
 * Base class whose @Before hook runs before every test in its subclasses, resetting static lists
 * and flags that outlive a single activity. Its helpers drive the Robolectric main looper in short
 * slices, either for a fixed time or until a condition holds, and read what a click started.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: clears the app's static state, and runs the main looper while background
 * work (the feed request, image loads, the save timer) finishes.
 */
public abstract class AppTest {

    @Before
    public void clearStaticState() {
        // These lists are static, so without clearing them the entries loaded in one test would
        // carry over into the next.
        HomeScreen.imageUrls.clear();
        HomeScreen.appNames.clear();
        HomeScreen.packageNames.clear();
        HomeScreen1.appNames.clear();
        HomeScreen1.appUrls.clear();
        HomeScreen1.appImageUrls.clear();
        ShareActivity.imageUrls.clear();
        ShareActivity.titles.clear();
        ShareActivity.packageUrls.clear();
        // The flags go back to the values AppState starts with: no rating request and ads on.
        AppState.rateVariable = 0;
        AppState.adsEnabled = 1;
        // The ad tests read StartAppAd.shown as a count of ads shown, so it must start from 0.
        StartAppAd.shown = 0;
    }

    /** Leaves the app with no active network, as on a device that is offline. */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static void idleFor(long millis) throws InterruptedException {
        // Wall-clock time bounds the loop, so the number of slices depends on machine speed; each
        // slice advances the looper 20 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up with an AssertionError after 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            idle();
        }
    }

    /** Runs what the main looper has due, frames included, and gives background threads a moment. */
    static void idle() throws InterruptedException {
        // Advancing the looper clock runs delayed posts such as timers; the real sleep then lets
        // background threads post results that the next slice runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    /** Clicks the view and returns the intent that the click started, or null. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous one.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String storePage(String packageName) {
        return "market://details?id=" + packageName;
    }
}
