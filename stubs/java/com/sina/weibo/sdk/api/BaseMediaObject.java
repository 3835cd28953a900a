// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api;

/** Content a Weibo message carries. */
public abstract class BaseMediaObject {
}
