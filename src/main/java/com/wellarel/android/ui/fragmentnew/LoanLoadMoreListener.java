/*
 * Loads the next page when the last list row becomes visible. Unless islastpage or isloading is
 * set, it bumps mPage and asks LoanFragment for that page, which LoanListResponseListener then
 * appends.
 */
package com.wellarel.android.ui.fragmentnew;

class LoanLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{
    final LoanFragment loanFragment;
    
    LoanLoadMoreListener(LoanFragment loanfragment)
    {
        loanFragment = loanfragment;
    }
    
    @Override
    public void onLastItemVisible()
    {
        if (!loanFragment.islastpage && !loanFragment.isloading)
        {
            loanFragment.mPage++;
            loanFragment.sendInvestListRequest(true);
        }
        
    }
}
