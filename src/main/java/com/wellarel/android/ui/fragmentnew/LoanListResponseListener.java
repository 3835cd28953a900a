/*
 * Handles each page of the loan list that LoanFragment fetches. On success it merges the parsed
 * InvestInfo list into mDatas, replacing the data when mPage is 1 and appending otherwise. It then
 * rebuilds or refreshes the adapter and sets islastpage from the page size. Both paths clear
 * isloading and end the pull-to-refresh.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;
import android.widget.ListView;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.InvestAdapter;
import com.wellarel.android.utils.GsonUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class LoanListResponseListener implements ResponseListener
{
    final LoanFragment loanFragment;
    
    LoanListResponseListener(LoanFragment loanfragment)
    {
        loanFragment = loanfragment;
    }
    
    @Override
    public void onError(ResponseData responsedata)
    {
        loanFragment.onLoadFinish();
        // After an error isloading is false, so the refresh and load-more listeners can send
        // again.
        loanFragment.isloading = false;
        loanFragment.closeLoadingProgressBar();
        loanFragment.setNoDataLayout();
        loanFragment.mList.setVisibility(View.GONE);
        ToastUtils.showToast(responsedata.message);
    }
    
    @Override
    public void onSuccess(ResponseData responsedata)
    {
        loanFragment.isloading = false;
        loanFragment.onLoadFinish();
        loanFragment.closeLoadingProgressBar();
        // mDatas is created lazily, so the first reply can fill it.
        if (loanFragment.mDatas == null)
        {
            loanFragment.mDatas = new ArrayList();
        }
        // Page 1 comes from a first load or a pull-down refresh, so the old rows are dropped
        // instead of duplicated.
        if (loanFragment.mPage == 1)
        {
            loanFragment.mDatas.clear();
        }
        // fromJsonSafe, given the InvestListTypeToken's type, parses the result body as a
        // List<InvestInfo>.
        List list = (List) GsonUtils.fromJsonSafe(responsedata.resultStr, new InvestListTypeToken(this).getType());
        loanFragment.mDatas.addAll(list);
        // An empty combined list hides the list view. The no-data layout is shown only when this
        // was page 1.
        if (loanFragment.mDatas.size() == 0)
        {
            if (loanFragment.mPage == 1)
            {
                loanFragment.setNoDataLayout();
            }
            loanFragment.mList.setVisibility(View.GONE);
            return;
        }
        // Once rows exist, the footer view is taken off the list's inner ListView.
        if (loanFragment.footView != null)
        {
            ((ListView) loanFragment.mList.getRefreshableView()).removeFooterView(loanFragment.footView);
        }
        if (loanFragment.mDatas == null || loanFragment.mDatas.isEmpty())
        {
            loanFragment.mList.setVisibility(View.GONE);
            loanFragment.setNoDataLayout();
            return;
        }
        // A new adapter is built on page 1 or when none exists yet. Later pages reuse it and rely
        // on notifyDataSetChanged below.
        if (loanFragment.mAdapter == null || loanFragment.mPage == 1)
        {
            loanFragment.mAdapter = new InvestAdapter(loanFragment.getActivity(), loanFragment.mDatas);
            loanFragment.mList.setAdapter(loanFragment.mAdapter);
        }
        // Counts the rows of the page just loaded. For example, 8 rows marks the last page,
        // while 12 lets load-more ask for another.
        if (list.size() < 12)
        {
            loanFragment.islastpage = true;
        }
        else
        {
            loanFragment.islastpage = false;
        }
        // Runs on every success that has rows, so appended pages appear in the reused adapter.
        loanFragment.mAdapter.notifyDataSetChanged();
        loanFragment.mList.setVisibility(View.VISIBLE);
        loanFragment.lin_nodata.setVisibility(View.GONE);
    }
}
