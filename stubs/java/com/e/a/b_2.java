// Stand-in for the analytics SDK under com.e.a (its page tracker), written from the app's own calls; a plain stand-in that sends nothing.
package com.e.a;

/** Page-view tracking: the app's fragments report their start and end by name. */
public class b_2 {
    private static boolean autoActivityTracking;
    private static boolean catchUncaughtExceptions;
    private static String currentPage;

    /** Whether the SDK tracks activities by itself. */
    public static void a(boolean on) {
        autoActivityTracking = on;
    }

    /** Whether the SDK reports uncaught exceptions. */
    public static void b(boolean on) {
        catchUncaughtExceptions = on;
    }

    /** A page comes into view. */
    public static void a(String page) {
        currentPage = page;
    }

    /** A page leaves view. */
    public static void b(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }
}
