/*
 * Response handler for PersonFragment2's collected-interest request. Both callbacks close the
 * loading bar. On success it reads the "collectInterest" field straight from the raw resultStr
 * without checking isSuccess, stores it on the fragment and shows it in txt_total_interest. On
 * error the old text stays.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;

class PersonFragment2InterestListener implements ResponseListener {
    final PersonFragment2 fragment;

    PersonFragment2InterestListener(PersonFragment2 personfragment2) {
        fragment = personfragment2;
    }

    @Override
    public void onError(ResponseData responsedata) {
        fragment.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        fragment.closeLoadingProgressBar();
        fragment.collectInterest = JsonUtils.getJsonField(responsedata.resultStr, "collectInterest");
        fragment.txt_total_interest.setText(fragment.collectInterest);
    }
}
