/*
 * Stand-in (stubs/): the HTTP library's string request, under the name that the app imports.
 * It holds the URL and the body's listener; the queue j sends it. The error listener has no
 * method, so nothing keeps it.
 */
package com.a.a.a;

import com.a.a.m;

public class i {
    final String url;
    final m.b listener;

    public i(String url, m.b listener, m.a_2 errorListener, byte flags) {
        this.url = url;
        this.listener = listener;
    }
}
