/*
 * Shows an ad each time it is created, then waits for one of two buttons; both finish this screen,
 * and only Yes also reaches HomeScreen, through its static handler.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.HomeScreen;
import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The exit screen that HomeScreen opens on Back when online. Yes closes HomeScreen (message 111)
 * and this screen; No returns to HomeScreen.
 */
public class AdScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adscreen);
        // The ad is requested before the buttons are wired, on every creation of this screen.
        StartAppAd.showAd(this);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeScreen is closed by a message to its handler, not directly, so
                // HomeScreen.handler must already exist when Yes is tapped.
                HomeScreen.handler.sendEmptyMessage(111);
                finish();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
