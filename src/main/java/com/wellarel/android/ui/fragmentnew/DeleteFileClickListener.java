/*
 * Dialog button handler that removes any file named fileName under StoragePaths.updateDirPrefix
 * and then asks the main fragment to start an update from url.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.DialogInterface;

import com.wellarel.android.share.StoragePaths;

import java.io.File;

class DeleteFileClickListener implements android.content.DialogInterface.OnClickListener {
    final MainFragment fragment;

    DeleteFileClickListener(MainFragment mainfragment, String s, String s1) {
        fragment = mainfragment;
        fileName = s;
        url = s1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        File file = new File(StoragePaths.updateDirPrefix + fileName);
        // A missing file makes this check a no-op; update(url) runs either way.
        if (file.exists()) {
            file.delete();
        }
        fragment.update(url);
    }

    private final String fileName;
    private final String url;
}
