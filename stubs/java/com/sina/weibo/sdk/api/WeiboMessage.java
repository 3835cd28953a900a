// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api;

/** A message to post, holding one content object. */
public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
