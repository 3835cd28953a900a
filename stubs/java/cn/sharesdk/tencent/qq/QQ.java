// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls; a plain stand-in.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** The QQ share platform. */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
