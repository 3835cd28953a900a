/*
 * Dialog button handler that throws away an already downloaded update package and starts the
 * update again. It deletes the file named lastNamePrevious in the update directory, then passes
 * the original download URL back to ToastUtils.showApkUpdateDialog.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.wellarel.android.share.StoragePaths;

import java.io.File;

class ApkDeleteListener implements DialogInterface.OnClickListener {

    private final String lastNamePrevious;
    private final String upDataUrl;
    private final Context context;

    ApkDeleteListener(String lastNamePrevious, String upDataUrl, Context context) {
        this.lastNamePrevious = lastNamePrevious;
        this.upDataUrl = upDataUrl;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog,
        int which) {
        File apkFile = new File(StoragePaths.updateDirPrefix + lastNamePrevious);
        if (apkFile.exists()) {
            apkFile.delete();
        }

        // Runs after the delete, so the existence check in showApkUpdateDialog does not find the
        // old file again and a fresh download starts.
        ToastUtils.showApkUpdateDialog(upDataUrl, context);
    }
}
