// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls; a plain stand-in.
package cn.sharesdk.wechat.utils;

import cn.sharesdk.framework.Platform;

/** WeChat sharing helpers. */
public class WechatHelper {

    /** Share parameters with WeChat's share type (4 a web page). */
    public static class ShareParams extends Platform.ShareParams {
        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
