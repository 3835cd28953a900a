/*
 * Wraps another listener, recording the latest ResponseData and forwarding each result either
 * directly on the calling thread or, when a Handler is given, by posting it to that Handler's
 * thread.
 */
package com.wellarel.android.net;

import android.os.Handler;

public class DefaultResponseListener implements ResponseListener {
	ResponseData data;
	ResponseListener listener;
	Handler mHandler;

	public DefaultResponseListener(Handler mHandler, ResponseListener listener) {
		super();
		this.mHandler = mHandler;
		this.listener = listener;
	}

	public ResponseData getData() {
		return data;
	}

	@Override
	public void onError(final ResponseData data) {
		setData(data);
		if (listener == null) {
			return;
		}
		if (mHandler == null) {
			listener.onError(data);
		} else {
			// The posted task reads the stored data when it runs, so it delivers whatever setData
			// held last.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(getData());
				}
			});
		}
	}

	@Override
	public void onSuccess(final ResponseData data) {
		setData(data);
		if (listener == null) {
			return;
		}
		if (mHandler == null) {
			listener.onSuccess(data);
		} else {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					listener.onSuccess(getData());
				}
			});
		}
	}

	public void setData(ResponseData data) {
		this.data = data;
	}
}
