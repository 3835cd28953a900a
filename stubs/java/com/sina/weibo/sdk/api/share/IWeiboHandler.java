// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api.share;

/** Handlers for what the Weibo app sends back. */
public interface IWeiboHandler {
    /** Gets the answer to a share request. */
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
