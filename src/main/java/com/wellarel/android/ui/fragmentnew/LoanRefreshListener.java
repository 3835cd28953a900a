/*
 * A pull-down refresh resets mPage to 1 and requests the loan list again, so
 * LoanListResponseListener clears the old rows and rebuilds the adapter. A pull-up does nothing,
 * because paging is left to LoanLoadMoreListener.
 */
package com.wellarel.android.ui.fragmentnew;

class LoanRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
{
    final LoanFragment loanFragment;
    
    LoanRefreshListener(LoanFragment loanfragment)
    {
        loanFragment = loanfragment;
    }
    
    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        // The refresh is ignored while a request is running, so requests never overlap.
        if (!loanFragment.isloading)
        {
            loanFragment.mPage = 1;
            loanFragment.sendInvestListRequest(false);
        }
    }
    
    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        
    }
}
