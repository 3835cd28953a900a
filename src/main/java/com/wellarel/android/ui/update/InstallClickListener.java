/*
 * Requests installation of the downloaded update by sending the app-wide broadcast
 * "com.wellarel.android.APK_INSTALL_ACTION". The file name travels in "lastName", and the receiver
 * of that broadcast does the install.
 */
package com.wellarel.android.ui.update;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellarel.android.ui.RJSApplication;

// Ref to android.content.DialogInterface.OnClickListener
class InstallClickListener implements android.content.DialogInterface.OnClickListener {
    final DownloadCallback callback;

    InstallClickListener(DownloadCallback a) {
        super();
        this.callback = a;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent("com.wellarel.android.APK_INSTALL_ACTION");
        // Only the file name is sent, not the full path: apkName "app" gives "app.apk".
        intent.putExtra("lastName", callback.owner.apkName + ".apk");
        RJSApplication.getAppContext().sendBroadcast(intent);
    }
}
