/*
 * Response handler for PersonFragment's UserCenter request, mirroring PersonFragment2UserListener.
 * Both callbacks end the refresh and close the loading bar. A successful response with data goes
 * to setViewData; otherwise the message is toasted.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;

import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

class PersonUserCenterListener implements ResponseListener {
    final PersonFragment fragment;

    PersonUserCenterListener(PersonFragment personfragment) {
        fragment = personfragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        fragment.scroll.onRefreshComplete();
        fragment.closeLoadingProgressBar();
        // Every error, network failures included, is treated as a lost login: LoginActivity opens
        // and SessionStore.clearSession() wipes the session.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
        SessionStore.clearSession();
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        fragment.scroll.onRefreshComplete();
        fragment.closeLoadingProgressBar();
        // The cast relies on result being a UserCenter, which matches the UserCenter.class the
        // receivers and refresh listener pass when posting this request.
        if (responsedata.isSuccess() && responsedata.result != null) {
            UserCenter usercenter = (UserCenter) responsedata.result;
            fragment.setViewData(usercenter);
            return;
        } else {
            ToastUtils.showToast(responsedata.message);
            return;
        }
    }
}
