/*
 * Receives the binary body of a downloaded image and writes it to the file path given at
 * construction. It then records that path under the "advert" preference key, which
 * StartAdResponseHandler reads to decide whether a local ad image already exists.
 */
package com.wellarel.android.ui.activitynew;

import java.io.FileOutputStream;

import org.apache.http.Header;

import com.wellarel.android.utils.PreferenceUtil;

class AdImageDownloadHandler extends com.loopj.android.http.BinaryHttpResponseHandler {

	private final String savePath;

	final MainActivity activity;

	AdImageDownloadHandler(MainActivity activity, String[] allowedTypes,
			String savePath) {
		// The allowed content types go to the base handler, which checks the response content type
		// against them.
		super(allowedTypes);
		this.activity = activity;
		this.savePath = savePath;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.loopj.android.http.AsyncHttpResponseHandler#onRetry(int)
	 */
	@Override
	public void onRetry(int statusCode) {
		super.onRetry(statusCode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.loopj.android.http.BinaryHttpResponseHandler#onFailure(int, org.apache.http.Header[], byte[],
	 * java.lang.Throwable)
	 */
	@Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.loopj.android.http.BinaryHttpResponseHandler#onSuccess(int, org.apache.http.Header[], byte[])
	 */
	@Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        try {
            FileOutputStream out = new FileOutputStream(savePath);
            out.write(binaryData);
            out.flush();
            out.close();
            // The path is stored only after write, flush and close all succeed. Any exception
            // skips this line, so a failed write leaves the "advert" key unchanged.
            PreferenceUtil.setString(activity, "advert", savePath); // 保存广告图片的路径
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.loopj.android.http.AsyncHttpResponseHandler#onProgress(long, long)
	 */
	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}
}
