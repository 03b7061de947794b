/*
 * Android creates this Application before any screen, and onCreate keeps it in a static field so
 * that classes with no context of their own, such as Preferencemanager and AdHelper, can reach it.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Application;

/**
 * The app's Application. It gives the other classes a context and holds the state that the
 * screens share.
 */
public class AppState extends Application {
    private static AppState instance;

    /**
     * 1 asks the home screens to show the rating dialog on their next resume.
     */
    public static int rateVariable = 0;
    public static int mode = 0;
    public static int screenWidth, screenHeight;
    /**
     * 1 while ads are on. Nothing turns them off.
     */
    public static int adsEnabled = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only here, so getInstance returns null until Android has created the
        // Application.
        instance = this;
    }

    public static AppState getInstance() {
        return instance;
    }
}
