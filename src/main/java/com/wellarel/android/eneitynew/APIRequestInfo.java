/*
 * Holds one call's url, network type and elapsed time. toString puts all three on one line for the
 * log.
 */
package com.wellarel.android.eneitynew;

/**
 * Timing of one API call, logged after its reply.
 */
public class APIRequestInfo {
	/**
	 * Milliseconds from the request's start to its reply.
	 */
	public long useTime;
	public String url;
	public String netType;

	@Override
	public String toString() {
		return "APIRequestInfo[url=" + url + ", useTime=" + useTime + ", netType=" + netType + "]";
	}
}
