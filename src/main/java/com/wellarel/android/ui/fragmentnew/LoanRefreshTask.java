/*
 * A timer tick for LoanFragment that posts a LoanRefreshRunnable to the activity's UI thread,
 * because the timer's own thread must not touch views.
 */
package com.wellarel.android.ui.fragmentnew;

import java.util.TimerTask;

class LoanRefreshTask extends TimerTask
{
    final LoanFragment loanFragment;
    
    LoanRefreshTask(LoanFragment loanfragment)
    {
        loanFragment = loanfragment;
    }
    
    @Override
    public void run()
    {
        loanFragment.getActivity().runOnUiThread(new LoanRefreshRunnable(this));
    }
}
