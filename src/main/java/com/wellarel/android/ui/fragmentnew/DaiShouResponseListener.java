/*
 * Handles the reply to a totals request. On success with a result body it reads two JSON fields
 * into the fragment's collectInterest and collectMoney, shows them in the two total labels, then
 * calls loadData. On error it only closes the progress bar. The bar is closed first on both paths,
 * so it never stays up after a reply.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;

class DaiShouResponseListener implements ResponseListener
{
    final DaiShouFragment daiShouFragment;
    
    DaiShouResponseListener(DaiShouFragment daishoufragment)
    {
        daiShouFragment = daishoufragment;
    }
    
    @Override
    public void onError(ResponseData responsedata)
    {
        daiShouFragment.closeLoadingProgressBar();
    }
    
    @Override
    public void onSuccess(ResponseData responsedata)
    {
        daiShouFragment.closeLoadingProgressBar();
        // A null result body counts as failure, and the response message is shown as a toast
        // instead.
        if (responsedata.resultStr != null)
        {
            // Skips every UI update when the fragment has no activity, for example after it was
            // detached while the request ran.
            if (daiShouFragment.getActivity() != null)
            {
                daiShouFragment.collectInterest = JsonUtils.getJsonField(responsedata.resultStr, "collectInterest");
                daiShouFragment.collectMoney = JsonUtils.getJsonField(responsedata.resultStr, "collectMoney");
                daiShouFragment.total_money.setText(daiShouFragment.collectMoney);
                daiShouFragment.total_interest.setText(daiShouFragment.collectInterest);
                daiShouFragment.loadData();
            }
        }
        else
        {
            ToastUtils.showToast(responsedata.message);
        }
    }
}
