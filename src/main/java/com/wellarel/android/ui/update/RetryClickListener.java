/*
 * Restarts an update download. It deletes the ".apk" file for the same name, then builds a fresh
 * UpdateDownloader with the old URL, name and context and calls download(), which shows a new
 * progress dialog once it starts.
 */
package com.wellarel.android.ui.update;

import android.content.DialogInterface;

import com.wellarel.android.share.StoragePaths;

import java.io.File;

// Ref to android.content.DialogInterface.OnClickListener
class RetryClickListener implements android.content.DialogInterface.OnClickListener {
    final DownloadCallback callback;

    RetryClickListener(DownloadCallback a) {
        super();
        this.callback = a;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // This is the same path that DownloadCallback.onSuccess renames the finished .tmp file to.
        File file = new File(StoragePaths.updateDirPrefix + callback.owner.apkName+".apk");
        if (file.exists()) {
            file.delete();
        }
        new UpdateDownloader(callback.owner.apkUrl, callback.owner.apkName, callback.owner.context).download();
    }
}
