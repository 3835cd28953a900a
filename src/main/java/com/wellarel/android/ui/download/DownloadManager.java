/*
 * Tracks one current download. It starts the download through HttpUtils with a DownloadCallback
 * that persists progress, and it keeps the record in the database through DownloadDao, so the
 * constructor can pick up a stored record.
 */
package com.wellarel.android.ui.download;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.wellarel.android.eneity.DownloadInfo;

import java.io.File;

public class DownloadManager {
	private DownloadInfo downloadInfo;

	private int threadPoolSize = 1;
	DownloadDao dao;

	public DownloadManager(Context context) {
		// Registered before the dao reads any record, so State columns are written and read as
		// integers through StateConverter.
		ColumnConverterFactory
				.registerColumnConverter(HttpHandler.State.class, new StateConverter(this));
		dao = new DownloadDao();
		downloadInfo = dao.getFirstDownloadInfo();
		if (downloadInfo == null) {
			downloadInfo = new DownloadInfo();
		}
	}

	public void cancelCurrentDownload() {
		cancelDownload(downloadInfo);
	}

	public void cancelDownload(DownloadInfo downloadInfo) {
		HttpHandler<File> handler = downloadInfo.getHandler();
		// A live handler is cancelled, and its onCancelled callback records the new state; a
		// record without a handler, or one already cancelled, is marked CANCELLED here.
		if ((handler != null) && !handler.isCancelled()) {
			handler.cancel();
		} else {
			downloadInfo.setState(HttpHandler.State.CANCELLED);
		}
		dao.updateDownloadInfo(downloadInfo);
	}

	public void startDownload(String downloadUrl, String fileName,
			String filePath, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) {

		// This record replaces the field, so cancelCurrentDownload and saveState act on it.
		downloadInfo = new DownloadInfo();
		downloadInfo.setDownloadUrl(downloadUrl);
		downloadInfo.setAutoRename(autoRename);
		downloadInfo.setAutoResume(autoResume);
		downloadInfo.setFileName(fileName);
		downloadInfo.setFileSavePath(filePath);

		HttpUtils http = new HttpUtils();
		// Each download gets its own HttpUtils, whose request pool has one thread.
		http.configRequestThreadPoolSize(threadPoolSize);

		HttpHandler<File> handler = http.download(downloadUrl, filePath,
				autoResume, autoRename, new DownloadCallback(this,
						downloadInfo, callback));
		downloadInfo.setHandler(handler);
		// The record is saved only after the handler exists, with the handler's state at that
		// moment.
		downloadInfo.setState(handler.getState());
		dao.saveDownloadInfo(downloadInfo);
	}

	public void saveState() {
		HttpHandler<File> handler = downloadInfo.getHandler();
		if (handler != null) {
			downloadInfo.setState(handler.getState());
		}
		dao.updateDownloadInfo(downloadInfo);
	}
}
