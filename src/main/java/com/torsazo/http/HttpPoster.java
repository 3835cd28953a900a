/*
 * Sends a GBK-encoded form POST through the shared client from HttpClientHolder and reports the
 * outcome to an optional ResultListener. On 200 it passes the body text, on any other status it
 * passes the code as a string, and on an exception it passes the exception. On 200 it also copies
 * the shared client's cookies into CookieJar.cookies. post blocks the calling thread until the
 * response has been handled.
 */
package com.torsazo.http;

import com.torsazo.callback.ResultListener;
import com.torsazo.util.CookieEntry;
import com.torsazo.util.CookieJar;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpPoster {
  /**
   * May be null. The request still runs and cookies are still copied, but the body is not read and
   * nothing is reported.
   */
  public ResultListener listener;
  private String url;
  private int statusCode = 0;

  public HttpPoster(String url) {
    this.url = url;
  }

  public final void post(List<NameValuePair> values) {
    HttpPost httpPost = new HttpPost(this.url);
    try {
      UrlEncodedFormEntity formEntiry = new UrlEncodedFormEntity(values, "gbk");
      httpPost.setEntity(formEntiry);
      httpPost.setHeader("sdkVersion", "android_sdk_v1.2.1");
      DefaultHttpClient httpClient = HttpClientHolder.getClient();
      HttpResponse httpResponse = httpClient.execute(httpPost);
      statusCode = httpResponse.getStatusLine().getStatusCode();
      if (statusCode == 200) {
        // The cookie store belongs to the shared client, so every cookie it holds is appended
        // again on each successful post, including cookies from earlier requests.
        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        for (int i = 0; i < cookies.size(); i++) {
          CookieEntry cookieEntry = new CookieEntry();
          cookieEntry.name = cookies.get(i).getName();
          cookieEntry.value = cookies.get(i).getValue();
          cookieEntry.domain = cookies.get(i).getDomain();
          cookieEntry.path = cookies.get(i).getPath();
          CookieJar.cookies.add(cookieEntry);
        }
        if (listener != null) {
          String content = EntityUtils.toString(httpResponse.getEntity(), "gbk");
          listener.onSuccess(content);
        }
      } else if (statusCode != 0) {
        if (listener != null)
          listener.onStatusError(String.valueOf(statusCode));
      }
      // Consumes any unread body so the pooled connection can be reused.
      if (httpResponse.getEntity() != null)
        httpResponse.getEntity().consumeContent();
    } catch (Exception e) {
      if (listener != null)
        listener.onException(e);
    }
  }
}
