// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls; a plain stand-in.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen WeChat opens in the app. It hands the request WeChat's intent carries to one of the
 * two methods below, then closes. Here the intent carries what WeChat asks under EXTRA_COMMAND
 * (GET_MESSAGE or SHOW_MESSAGE) and an app-extend message's info text under EXTRA_EXT_INFO.
 */
public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_COMMAND = "wechat_command";
    public static final String EXTRA_EXT_INFO = "wechat_ext_info";
    public static final int GET_MESSAGE = 1;
    public static final int SHOW_MESSAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject ext = new WXAppExtendObject();
            ext.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = ext;
        }
        int command = intent.getIntExtra(EXTRA_COMMAND, 0);
        if (command == GET_MESSAGE) {
            onGetMessageFromWXReq(msg);
        } else if (command == SHOW_MESSAGE) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message from the app. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
