/*
 * Dialog button handler that sends a global broadcast with action
 * com.wellarel.android.APK_INSTALL_ACTION through the application context, carrying apkName in the
 * "lastName" extra. Installing is left to whichever receiver handles that action.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellarel.android.ui.RJSApplication;

class InstallApkClickListener implements android.content.DialogInterface.OnClickListener {
    final MainFragment fragment;

    InstallApkClickListener(MainFragment mainfragment, String s) {
        fragment = mainfragment;
        apkName = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent("com.wellarel.android.APK_INSTALL_ACTION");
        intent.putExtra("lastName", apkName);
        RJSApplication.getAppContext().sendBroadcast(intent);
    }

    private final String apkName;
}
