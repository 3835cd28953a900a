/*
 * Handles the reply to the withdrawal request. In UserTiXianActivity.mode 1 it closes the loading
 * bar, a successful reply calls tixianSur on the fragment, and errors show their message as a
 * toast.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.utils.ToastUtils;

/**
 *  ResponseListener for the withdraw request
 */
class TixianResponseListener implements ResponseListener {
    final TixianNowFragment fragment;

    TixianResponseListener(TixianNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ResponseData errorMessage) {
        if (UserTiXianActivity.mode == 1) {
            fragment.getFragmentActivity().closeLoadingProgressBar();
        }
        ToastUtils.showToast(errorMessage.message);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        if (UserTiXianActivity.mode == 1) {
            fragment.getFragmentActivity().closeLoadingProgressBar();
        }
        if (responseData.isSuccess()) {
            fragment.tixianSur();
        }
        // A success with a null result still calls tixianSur and also shows the reply's message; a
        // failed reply only shows the message.
        if (!responseData.isSuccess() || responseData.result == null) {
            ToastUtils.showToast(responseData.message);
        }
    }
}
