/*
 * Exposes four share actions to JavaScript in a WebView through @JavascriptInterface: QQ zone, QQ,
 * WeChat moments and WeChat friends. Each fills a ShareParams from title, text, image URL and link
 * and picks the ShareSDK platform by name. It then attaches the shared listener and shares only if
 * the platform's client app is present, otherwise toasting that it is missing.
 */
package com.wellarel.android.utils;

import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

public class ShareBridge {

    /**
     * One listener instance serves every platform, so each share shows the same three toasts
     * whichever method started it.
     */
    PlatformActionListener paListener = new ShareActionListener(this);
    /**
     * qq空间分享
     */
    @JavascriptInterface
    public void qZoneShare(String title, String content, String imgUrl, String url) {
        // WechatHelper.ShareParams is used for the QQ targets too; the same setters fill it in
        // every method.
        WechatHelper.ShareParams sp = new WechatHelper.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        // Both url and titleUrl get the link, so the title and the content open the same page.
        sp.setTitleUrl(url);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        // Set before share so the outcome callbacks reach the listener.
        platform.setPlatformActionListener(paListener);
        if (platform.isClientValid()) {
            platform.share(sp);
        } else {
            ToastUtils.showToast("未安装qq空间客户端");
        }
    }
    
    /**
     * qq分享
     */
    @JavascriptInterface
    public void qqShare(String title, String content, String imgUrl, String url) {
        WechatHelper.ShareParams sp = new WechatHelper.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        sp.setTitleUrl(url);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(paListener);
        // Unlike the other three methods there is no isClientValid check, so sharing is attempted
        // even without the QQ client.
        platform.share(sp);
    }

    /**
     * 微信朋友圈分享
     */
    @JavascriptInterface
    public void wxPyqShare(String title, String content, String imgUrl, String url) {
        WechatHelper.ShareParams sp = new WechatHelper.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        sp.setTitleUrl(url);
        // 网页分享类型
        sp.setShareType(4);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(paListener);
        if (platform.isClientValid()) {
            platform.share(sp);
        } else {
            ToastUtils.showToast("未安装微信客户端");
        }
    }

    /**
     * 微信好友分享
     */
    @JavascriptInterface
    public void wxShare(String title, String content, String imgUrl, String url) {
        WechatHelper.ShareParams sp = new WechatHelper.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        sp.setTitleUrl(url);
        // 网页分享类型
        sp.setShareType(4);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(paListener);
        if (platform.isClientValid()) {
            platform.share(sp);
        } else {
            ToastUtils.showToast("未安装微信客户端");
        }
    }

}
