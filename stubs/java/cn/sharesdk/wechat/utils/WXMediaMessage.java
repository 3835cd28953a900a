// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls; a plain stand-in.
package cn.sharesdk.wechat.utils;

/** A message WeChat hands to the app, with its content object. */
public class WXMediaMessage {

    /** Content of a message. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
