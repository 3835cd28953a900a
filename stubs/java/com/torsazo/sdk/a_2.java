// Stand-in for the payment SDK's set-up entry (com.torsazo.sdk), written from the app's own calls; a plain stand-in.
package com.torsazo.sdk;

import android.content.Context;

/** Holds the app id, modules and extra the app registers at start. */
public class a_2 {
    private static final a_2 instance = new a_2();

    private Context context;
    private String appId;
    private String[] modules;
    private String extra;

    public static a_2 a() {
        return instance;
    }

    /** Registers the app with the SDK. */
    public void a(Context context, String appId, String[] modules, String extra) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.modules = modules == null ? new String[0] : modules.clone();
        this.extra = extra;
    }
}
