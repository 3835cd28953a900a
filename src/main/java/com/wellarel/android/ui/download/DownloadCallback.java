/*
 * Wraps a caller's download callback. Each event first copies the handler's state into the
 * DownloadInfo record and persists it through the manager's dao, then forwards to the caller's
 * callback when there is one. Start, progress and cancel update the stored record, while success
 * and failure delete it, so a stored record stands for a download that has not finished.
 */
package com.wellarel.android.ui.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.wellarel.android.eneity.DownloadInfo;

import java.io.File;

public class DownloadCallback extends RequestCallBack<File> {
	final DownloadManager manager;
	private RequestCallBack<File> callback;
	private DownloadInfo download;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	DownloadCallback(DownloadManager manager, DownloadInfo download,
			RequestCallBack callback) {
		this.manager = manager;
		this.callback = callback;
		this.download = download;
	}

	@Override
	public Object getUserTag() {
		if (this.callback == null) {
			return null;
		}
		return this.callback.getUserTag();
	}

	@Override
	public void onCancelled() {
		// The handler is attached only after HttpUtils.download returns, so an early event may
		// find none and keep the previous state.
		HttpHandler<File> handler = this.download.getHandler();
		if (handler != null) {
			this.download.setState(handler.getState());
		}
		manager.dao.updateDownloadInfo(this.download);

		if (this.callback != null) {
			this.callback.onCancelled();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpHandler<File> handler = this.download.getHandler();
		if (handler != null) {
			this.download.setState(handler.getState());
		}
		// Deleted just as on success, so a failed download leaves no record for DownloadManager to
		// load next time.
		manager.dao.deleteDownloadInfo(download);
		if (this.callback != null) {
			this.callback.onFailure(error, msg);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		HttpHandler<File> handler = this.download.getHandler();
		if (handler != null) {
			this.download.setState(handler.getState());
		}
		// Both values come straight from the library; for example, 1000 and 250 store a file
		// length of 1000 and a progress of 250.
		this.download.setFileLength(total);
		this.download.setProgress(current);

		manager.dao.updateDownloadInfo(this.download);

		if (this.callback != null)
			this.callback.onLoading(total, current, true);
	}

	@Override
	public void onStart() {
		HttpHandler<File> handler = this.download.getHandler();
		if (handler != null) {
			this.download.setState(handler.getState());
		}
		manager.dao.updateDownloadInfo(this.download);

		if (this.callback != null)
			this.callback.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		HttpHandler<File> handler = this.download.getHandler();
		if (handler != null) {
			this.download.setState(handler.getState());
		}
		manager.dao.deleteDownloadInfo(download);
		if (this.callback != null)
			this.callback.onSuccess(responseInfo);
	}

	@Override
	public void setUserTag(Object userTag) {
		if (this.callback != null)
			this.callback.setUserTag(userTag);
	}
}
