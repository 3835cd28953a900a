// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

/** Sharing through the Weibo app. */
public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean registerApp();

    boolean sendRequest(BaseRequest request);

    /** Hands the answer to the last request, if one is waiting, to the handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
