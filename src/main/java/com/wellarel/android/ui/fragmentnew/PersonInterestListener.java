/*
 * Response handler for PersonFragment's collected-interest request. It closes the loading bar on
 * both paths and, on success, takes "collectInterest" from the raw resultStr without checking
 * isSuccess, stores it and shows it in tv4.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;

class PersonInterestListener implements ResponseListener {
    final PersonFragment fragment;

    PersonInterestListener(PersonFragment personfragment) {
        fragment = personfragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        fragment.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        fragment.closeLoadingProgressBar();
        fragment.collectInterest = JsonUtils.getJsonField(responsedata.resultStr, "collectInterest");
        fragment.tv4.setText(fragment.collectInterest);
    }
}
