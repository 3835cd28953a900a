/*
 * Handles the reply to the request whose result is a StringPair for AboutUsActivity. It always
 * closes the loading indicator first. On success it stores the pair, puts its first value in the
 * title bar and shows the content. Otherwise it hides the web view and toasts the server message.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class AboutUsResponseListener implements ResponseListener {

    private final AboutUsActivity activity;
    
    AboutUsResponseListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            activity.helpData= (StringPair) data.result;
            activity.titleBar.setTitle(activity.helpData.first);
            activity.showHelpContent();
        } else {
            activity.hideWebView();
            ToastUtils.showToast(data.message);
        }
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
    }
}
