/*
 * Dialog button handler that asks for an already downloaded update package to be installed. It
 * broadcasts a fixed action with the file name under the extra "lastName", and the receiver
 * registered for that action does the install.
 */
package com.wellarel.android.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellarel.android.ui.RJSApplication;

class ApkInstallListener implements DialogInterface.OnClickListener {

    private final String lastNamePrevious;

    ApkInstallListener(String lastNamePrevious) {
        this.lastNamePrevious = lastNamePrevious;
    }

    @Override
    public void onClick(DialogInterface dialog,
        int which) {
        Intent intent = new Intent("com.wellarel.android.APK_INSTALL_ACTION");
        intent.putExtra("lastName", lastNamePrevious);
        RJSApplication.getAppContext().sendBroadcast(intent);
    }
}
