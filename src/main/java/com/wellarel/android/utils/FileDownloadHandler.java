/*
 * Response handler used by FileDownloader. It accepts only the content types it is given and
 * writes the whole response body to savePath. It reports back through the owner's Handler: success
 * sends message 998 with the saved path as obj, and failure sends 997 with no payload.
 */
package com.wellarel.android.utils;

import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.FileOutputStream;

import org.apache.http.Header;

/**
 * 文件下载 HttpClient handler
 */
class FileDownloadHandler extends BinaryHttpResponseHandler {
	private final String savePath;
	/**
	 * Package-visible link back to the downloader, whose Handler receives the result messages.
	 */
	final FileDownloader owner;

	FileDownloadHandler(FileDownloader downloader,
			String[] allowedContentTypes, String savePath) {

		super(allowedContentTypes);
		this.owner = downloader;
		this.savePath = savePath;
	}

	@Override
	public void onRetry(int retryNo) {
		super.onRetry(retryNo);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] bs) {
		try {
			// The body arrives fully buffered in memory and is written in one call. If writing
			// throws, the exception is printed and no message is sent at all.
			FileOutputStream fot = new FileOutputStream(savePath);
			fot.write(bs);
			fot.flush();
			fot.close();
			Message msg = this.owner.handler.obtainMessage(998);
			msg.obj = this.savePath;
			this.owner.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] bs, Throwable arg3) {
		Message msg = this.owner.handler.obtainMessage(997);
		this.owner.handler.sendMessage(msg);
	}

	@Override
	public void onProgress(long written, long totalSize) {
		super.onProgress(written, totalSize);
		int percent = (int) (written * 1.0 / totalSize * 100);

	}

}
