/*
 * Holds the one AsyncHttpClient shared by the app's requests. getInstance returns the HttpManager
 * that HttpManagerHolder builds when that class is first used. The constructor sets the timeouts
 * and retry policy once for every caller.
 */
package com.wellarel.android.utils;

import com.loopj.android.http.AsyncHttpClient;

public class HttpManager {
    public static HttpManager getInstance() {
        return HttpManagerHolder.instance;
    }

    public AsyncHttpClient client;

    HttpManager() {
        // The ports 80 and 443 are used for HTTP and HTTPS. The timeouts below are in
        // milliseconds.
        client = new AsyncHttpClient(false, 80, 443);
        client.setConnectTimeout(30000);
        client.setResponseTimeout(30000);
        // 设置重试次数是3次，重试间隔是10000
        client.setMaxRetriesAndTimeout(3, 10000);

    }

    public AsyncHttpClient getClient() {
        return client;
    }
}
