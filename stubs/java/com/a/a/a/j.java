/*
 * Stand-in (stubs/): the HTTP library's request queue, under the name that the app imports.
 * a(i) makes the GET request with Java's own HTTP client off the main thread and hands the body
 * to the request's listener on the main thread. A failure reaches nobody: the error listener has
 * no method.
 */
package com.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class j {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static j a(Context context) {
        return new j();
    }

    public void a(final i request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    try {
                        if (connection.getResponseCode() / 100 != 2) {
                            return;
                        }
                        try (InputStream in = connection.getInputStream()) {
                            final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    request.listener.a(body);
                                }
                            });
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
