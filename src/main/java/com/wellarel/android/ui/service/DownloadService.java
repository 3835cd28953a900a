/*
 * Keeps one DownloadManager in a static field. Each getDownloadManager call starts this service
 * and creates the manager on first use; onDestroy saves the manager's state and drops it, so the
 * next call builds a new one.
 */
package com.wellarel.android.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.wellarel.android.ui.download.DownloadManager;

/**
 * Keeps the app's one DownloadManager while downloads run, so they outlive the screen that
 * started them; its state is saved when the service ends.
 */
public class DownloadService extends Service {

	private static DownloadManager downloadManager;

	public static DownloadManager getDownloadManager(Context context) {
		Context appContext = context.getApplicationContext();
		// Starting a service that is already running does not create a second instance; the call
		// only keeps the service going.
		appContext.startService(new Intent(appContext, DownloadService.class));
		if (downloadManager == null) {
			downloadManager = new DownloadManager(appContext);
		}
		return downloadManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; callers use the static getter instead.
		return null;
	}

	@Override
	public void onDestroy() {
		if (downloadManager != null) {
			downloadManager.saveState();
			downloadManager = null;
		}
		super.onDestroy();
	}
}
