/*
 * Builds and caches one shared Apache DefaultHttpClient configured for HTTP/1.1, GBK content,
 * 60-second timeouts, a device-based User-Agent and a thread-safe pooled connection manager for
 * http and https. getClient is synchronized, so concurrent first calls build the client only once,
 * and later calls return the cached instance. The retry handler comes from a static field that is
 * set when the class initializes, so it is ready before getClient can run.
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

public final class HttpClientFactory {
  /**
   * Stays null until a build completes, so a failed build is tried again on the next call.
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
        // 60 * 1000 = 60000 ms. The same limit applies to waiting for a pooled connection, to
        // connecting and to reading.
        ConnManagerParams.setTimeout(params, 60 * 1000);
        HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
        HttpConnectionParams.setSoTimeout(params, 60 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 2048);
        HttpConnectionParams.setTcpNoDelay(params, true);
        // Pooled connections are reused without a stale check, so a dropped keep-alive connection
        // shows up as an IOException on the next request and is left to the retry handler.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        String brand = Strings.valueOrDefault(Build.BRAND, "*");
        String model = Strings.valueOrDefault(Build.MODEL, "*");
        String androidVersion = Strings.valueOrDefault(Build.VERSION.RELEASE, "*");

        // With brand B, model M and release 9 this yields
        // "Android,B-M,Android9,android_sdk_v1.2.1". Each part first goes through
        // Strings.valueOrDefault with "*" as the fallback argument.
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
        HttpClientFactory.client = client;
      } catch (Exception e) {
        e.printStackTrace();
        // On any setup exception, a plain default client is returned without this configuration
        // and without being cached.
        return new DefaultHttpClient();
      }

    }
    return HttpClientFactory.client;
  }

  private static HttpRequestRetryHandler retryHandler = new FactoryRetryHandler();
  static int maxRetries = 3;

}
