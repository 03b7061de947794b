/*
 * Launches the app's entry screen under Robolectric with native graphics and saves a PNG of what
 * it draws. A local catalog server is started first so the screen's network requests get answers,
 * and the finally block stops it even when launching or drawing fails.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import catalog.CatalogServer;

/**
 * The host's part: starts the stand-in catalog server, launches the app as a launcher tap would,
 * lets the main looper run, and writes what the screen shows to target/homescreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // It listens on the port given by the http.proxyPort system property and serves the
        // catalog JSON and image files named here; it must be up before the launch, since the
        // screen may request the feed at once.
        HttpServer server = CatalogServer.start(Integer.getInteger("http.proxyPort"),
                Paths.get("stubs/catalog/catalog.json"), Paths.get("stubs/catalog/images"));
        try {
            // The launcher activity is looked up from the manifest instead of being named, so the
            // test follows whichever screen the app declares as its entry point.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Three seconds of looper time let the feed request and image loads finish before the
            // screen is drawn.
            AppTest.idleFor(3000);

            View screen = activity.getWindow().getDecorView();
            // The decor view has its laid-out size after setup; ARGB_8888 keeps full colour and
            // alpha, and PNG is lossless, so the quality value of 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/homescreen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/homescreen.png");
        } finally {
            server.stop(0);
        }
    }
}
