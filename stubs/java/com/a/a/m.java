/*
 * Stand-in (stubs/): the HTTP library's response listeners, under the names that the app imports.
 * b receives a response body; a_2 is the error listener, which the app leaves empty.
 */
package com.a.a;

public class m {

    public interface b {
        void a(Object response);
    }

    public interface a_2 {
    }
}
