// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/** Asks the Weibo app to post a message. */
public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
