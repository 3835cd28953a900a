// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api.share;

/** The Weibo app's answer to a request: errCode 0 done, 1 cancelled, 2 failed. */
public class BaseResponse {
    public String transaction;
    public int errCode;
    public String errMsg;
}
