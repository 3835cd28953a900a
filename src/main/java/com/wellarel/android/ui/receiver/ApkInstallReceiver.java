/*
 * Turns the install broadcast into an installer launch. It builds the file path from
 * StoragePaths.updateDirPrefix plus the lastName extra, wraps the file in a FileProvider content
 * URI and starts a viewer for the package-archive type.
 */
package com.wellarel.android.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.wellarel.android.share.StoragePaths;

import java.io.File;

/**
 * Receives the update dialogs' APK_INSTALL_ACTION and opens the package installer on the
 * downloaded file named by the "lastName" extra.
 */
public class ApkInstallReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.wellarel.android.APK_INSTALL_ACTION";

	@Override
	public void onReceive(Context context, Intent intent) {
		File apk = new File(StoragePaths.updateDirPrefix + intent.getStringExtra("lastName"));
		// Another app may read one of ours only through a content URI (Android 7+).
		Intent install = new Intent(Intent.ACTION_VIEW);
		// The authority must match a FileProvider declared for the package, and the file must lie
		// under one of its paths, or getUriForFile throws IllegalArgumentException.
		install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
				"application/vnd.android.package-archive");
		// NEW_TASK is needed to start an activity from a receiver's context; the read grant lets
		// the installer open the content URI.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(install);
	}
}
