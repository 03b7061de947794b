/*
 * Stand-in (stubs/): the HTTP library's string request, under the name that the app imports.
 * It holds the URL and the listeners; the queue j sends it.
 */
package com.a.a.a;

import com.a.a.m;

public class i {
    final String url;
    final m.b listener;
    final m.a_2 errorListener;

    public i(String url, m.b listener, m.a_2 errorListener, byte flags) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
