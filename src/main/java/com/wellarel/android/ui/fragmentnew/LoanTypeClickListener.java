/*
 * Click handler that starts LoanTypeActivity from LoanFragment with an intent carrying no extras.
 * The click changes no state in the fragment.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activitynew.LoanTypeActivity;

class LoanTypeClickListener implements View.OnClickListener
{
    final LoanFragment loanFragment;
    
    LoanTypeClickListener(LoanFragment loanfragment)
    {
        loanFragment = loanfragment;
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(loanFragment.getActivity(), LoanTypeActivity.class);
        loanFragment.startActivity(intent);
    }
}
