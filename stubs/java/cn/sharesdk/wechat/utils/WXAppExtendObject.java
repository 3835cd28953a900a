// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls; a plain stand-in.
package cn.sharesdk.wechat.utils;

/** App-defined content: the app's extra info text. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
