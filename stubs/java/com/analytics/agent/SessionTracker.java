// Stand-in for the analytics agent (com.analytics.agent), written from the app's own calls; a plain stand-in that sends nothing.
package com.analytics.agent;

import android.content.Context;

/** Activity sessions: resume starts one, pause ends it. */
public class SessionTracker {
    private static Context resumed;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
