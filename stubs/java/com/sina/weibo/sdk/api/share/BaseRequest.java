// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api.share;

/** A request to the Weibo app, named by its transaction. */
public abstract class BaseRequest {
    public String transaction;
}
