/*
 * Pair of callbacks that receive a finished call's ResponseData, split into success and error.
 */
package com.wellarel.android.net;

/**
 * 响应监听
 */
public interface ResponseListener {
	public void onSuccess(ResponseData responseData);

	public void onError(ResponseData responseData);
}
