// Stand-in for the analytics SDK under com.e.a (its switch class), written from the app's own calls; a plain stand-in that records nothing.
package com.e.a;

/** Analytics switches the app sets once at start. */
public class a_2 {
    private static boolean enabled;

    /** Turns the SDK's reporting on or off. */
    public static void a(boolean on) {
        enabled = on;
    }
}
