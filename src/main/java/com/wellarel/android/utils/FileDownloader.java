/*
 * Starts an asynchronous GET through the shared HttpManager client and saves the body via
 * FileDownloadHandler. Completion is reported on the Handler given to the constructor.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;

public class FileDownloader {
	Context context;
	Handler handler;

	public FileDownloader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void download(String downloadUrl) {
		// Every download uses the same file name in the update folder, so each one overwrites the
		// previous file.
		String savePath = UpdateFileUtils.getUpdateFilePath("temp.zip");
		AsyncHttpClient client = HttpManager.getInstance().getClient();
		String[] allowedTypes = new String[] { "image/png", "image/jpeg",
				"application/zip" };
		client.get(downloadUrl, new FileDownloadHandler(this, allowedTypes,
				savePath));
	}

}
