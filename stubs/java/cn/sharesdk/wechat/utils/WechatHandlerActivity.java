// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls; a plain stand-in.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens in the app. Here WeChat sends nothing, so it closes at once; a
 * subclass gets WeChat's requests through the two methods below.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message from the app. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
