/*
 * Builds and caches one shared Apache DefaultHttpClient that HttpPoster uses for every request.
 * getClient is synchronized, so the client is built once and then returned to every caller. The
 * client uses HTTP/1.1, GBK content, 60-second timeouts, a device-based User-Agent, a thread-safe
 * pooled connection manager for http on 80 and https on 443, and RetryHandler, which reads
 * maxRetries from here.
 */
package com.torsazo.http;

import android.os.Build;

import com.torsazo.util.Strings;


import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientHolder {
	/**
	 * Stays null until a build succeeds, so a failure means the next call tries again.
	 */
	private static DefaultHttpClient client;

	public synchronized static DefaultHttpClient getClient() {
		if (client == null) {
			try {
				DefaultHttpClient client = null;
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
				sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
				BasicHttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, "gbk");
				HttpProtocolParams.setUseExpectContinue(params, true);
				// 60000 ms for waiting on the pool, for connecting and for reading.
				ConnManagerParams.setTimeout(params, 60 * 1000);
				HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
				HttpConnectionParams.setSoTimeout(params, 60 * 1000);
				HttpConnectionParams.setSocketBufferSize(params, 2048);
				HttpConnectionParams.setTcpNoDelay(params, true);
				// Without stale checks, a dead pooled connection fails with a SocketException or
				// NoHttpResponseException, and RetryHandler retries both.
				HttpConnectionParams.setStaleCheckingEnabled(params, false);
				String brand = Strings.valueOrDefault(Build.BRAND, "*");
				String model = Strings.valueOrDefault(Build.MODEL, "*");
				String androidVersion = Strings.valueOrDefault(Build.VERSION.RELEASE, "*");

				// For example, brand B, model M and release 9 give
				// "Android,B-M,Android9,android_sdk_v1.2.1".
				String userAgent = String.format("%1$s,%2$s,%3$s,%4$s",
						"Android",
						brand + "-" + model,
						"Android" + androidVersion,
						"android_sdk_v1.2.1").toString();
				HttpProtocolParams.setUserAgent(params, userAgent);
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(
						new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				schemeRegistry.register(new Scheme("https", sf, 443));
				ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params,
						schemeRegistry);
				client = new DefaultHttpClient(ccm, params);
				client.setHttpRequestRetryHandler(retryHandler);
				HttpClientHolder.client = client;
			} catch (Exception e) {
				e.printStackTrace();
				// This fallback client has none of the settings above and is not cached.
				return new DefaultHttpClient();
			}

		}
		return HttpClientHolder.client;
	}

	private static HttpRequestRetryHandler retryHandler = new RetryHandler();
	/**
	 * RetryHandler reads this on each failure, so changing it affects every request on the shared
	 * client. A value of 0 or less makes RetryHandler use 3 instead.
	 */
	static int maxRetries = 3;

}
