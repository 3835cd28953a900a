// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.http;

/** What a finished request hands to RequestCallBack.onSuccess: for a download, the saved File. */
public final class ResponseInfo<T> {
	public final T result;

	/**
	 * Only the result here; xUtils's ResponseInfo also carries the status and headers.
	 */
	public ResponseInfo(T result) {
		this.result = result;
	}
}
