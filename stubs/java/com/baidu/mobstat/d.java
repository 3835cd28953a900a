// Stand-in for Baidu mobile statistics (com.baidu.mobstat, its session class), written from the app's own calls; a plain stand-in that sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

/** Screen sessions: resume starts one, pause ends it. */
public class d {
    private static Object resumed;
    private static int sessionTimeoutSeconds = 30;

    /** Seconds in the background after which a new session starts. */
    public static void a(int seconds) {
        sessionTimeoutSeconds = seconds;
    }

    public static void a(Context context) {
        resumed = context;
    }

    public static void b(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }

    public static void a(Fragment fragment) {
        resumed = fragment;
    }

    public static void b(Fragment fragment) {
        if (resumed == fragment) {
            resumed = null;
        }
    }
}
