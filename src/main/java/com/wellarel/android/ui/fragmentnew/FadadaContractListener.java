/*
 * Response handler for the contract-status request made from the main fragment. It closes the
 * loading bar in every case and toasts the server message on error or on an unsuccessful or empty
 * response. It opens PersonContractActivity only when the returned FadadaInfo has no auto-sign
 * contract id.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;

import com.wellarel.android.eneitynew.FadadaInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.PersonContractActivity;
import com.wellarel.android.utils.ToastUtils;

class FadadaContractListener implements ResponseListener {
    final MainFragment fragment;

    FadadaContractListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        fragment.closeLoadingProgressBar();
        ToastUtils.showToast(responsedata.message);
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        fragment.closeLoadingProgressBar();
        if (responsedata.isSuccess() && responsedata.result != null) {
            FadadaInfo fadadainfo = (FadadaInfo) responsedata.result;
            if (!fadadainfo.hasAutoSignContractId) {
                Intent intent = new Intent(fragment.getActivity(), PersonContractActivity.class);
                // Inside this branch hasAutoSignContractId is always false, so this extra always
                // carries false.
                intent.putExtra("hasAutoSignContractId", fadadainfo.hasAutoSignContractId);
                intent.putExtra("autoSignContract", fadadainfo.autoSignContract);
                fragment.startActivity(intent);
            }
        } else {
            ToastUtils.showToast(responsedata.message);
        }
    }
}
