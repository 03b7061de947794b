/*
 * Stand-in (stubs/): the image loader, under the name that the app imports.
 * t.a(context).a(url).a(width, height).a(view, callback) downloads the image with Java's own HTTP
 * client off the main thread, decodes it, scales it to the size asked for, sets it on the view on
 * the main thread and then calls the callback, which may be null. A failed load calls nothing.
 * c(), a() and b() are request options that this stand-in takes as they come.
 */
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class t {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private int width, height;

    public static t a(Context context) {
        return new t();
    }

    public t a(String url) {
        this.url = url;
        return this;
    }

    public t a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public t a() {
        return this;
    }

    public t b() {
        return this;
    }

    public t c() {
        return this;
    }

    public void a(final ImageView view, final e callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded;
                try (InputStream in = new URL(url).openStream()) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }
                if (decoded == null) {
                    return;
                }
                final Bitmap bitmap = width > 0 && height > 0
                        ? Bitmap.createScaledBitmap(decoded, width, height, true) : decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                        if (callback != null) {
                            callback.a();
                        }
                    }
                });
            }
        }).start();
    }
}
