/*
 * Stand-in (stubs/): the image loader's callback, under the name that the app imports.
 * a() runs on the main thread once the image is set on its view.
 */
package com.c.a;

public interface e {
    void a();
}
