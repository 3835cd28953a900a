// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the share API. Here the Weibo app counts as present; a registered API's message request
 * is answered as done (errCode 0), and that answer is handed over by handleWeiboResponse.
 */
public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(appKey);
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;
        private BaseResponse pending;

        ShareApi(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            // Always true in this stub; the SDK checks whether the Weibo app is installed on the
            // device.
            return true;
        }

        @Override
        public boolean registerApp() {
            registered = appKey != null && appKey.length() > 0;
            return registered;
        }

        @Override
        public boolean sendRequest(BaseRequest request) {
            if (!registered || request == null) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.transaction = request.transaction;
            if (request instanceof SendMessageToWeiboRequest
                    && ((SendMessageToWeiboRequest) request).message != null
                    && ((SendMessageToWeiboRequest) request).message.mediaObject != null) {
                response.errCode = 0;
            } else {
                response.errCode = 2;
                response.errMsg = "empty message";
            }
            pending = response;
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            // The intent is ignored in this stub, which hands over the answer kept by sendRequest;
            // the SDK reads the answer from the intent the Weibo app sends back.
            BaseResponse response = pending;
            if (response == null || handler == null) {
                return false;
            }
            pending = null;
            handler.onResponse(response);
            return true;
        }
    }
}
