/*
 * Runs on the UI thread on behalf of LoanRefreshTask. It increments the adapter's index counter
 * and redraws the list. It does nothing until the adapter exists.
 */
package com.wellarel.android.ui.fragmentnew;

class LoanRefreshRunnable implements Runnable
{
    final LoanRefreshTask task;
    
    LoanRefreshRunnable(LoanRefreshTask loanrefreshtask)
    {
        task = loanrefreshtask;
    }
    
    @Override
    public void run()
        {
            // 刷新UI 使递增数生效
            if (task.loanFragment.mAdapter != null)
            {
                task.loanFragment.mAdapter.index++;
                task.loanFragment.mAdapter.notifyDataSetChanged();
            }
        }
}
