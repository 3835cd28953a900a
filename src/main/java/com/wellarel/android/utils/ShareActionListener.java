/*
 * Reports ShareSDK share outcomes from ShareBridge to the user as a short toast, with one text
 * each for completion, error and cancellation.
 */
package com.wellarel.android.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

    final ShareBridge bridge;

    ShareActionListener(final ShareBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // 分享成功的回调

        ToastUtils.showToast("分享成功");

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // 分享失败的回调
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // 分享取消的回调
        ToastUtils.showToast("取消分享");
    };
}
