// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/** Gets the outcome of a Weibo authorization. */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
