/*
 * A Gson TypeToken subclass whose getType() yields List<InvestInfo>. LoanListResponseListener
 * passes that type to GsonUtils to parse one page of loans. The listener it holds is only stored.
 */
package com.wellarel.android.ui.fragmentnew;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneity.InvestInfo;

import java.util.List;

class InvestListTypeToken extends TypeToken<List<InvestInfo>>
{
    final LoanListResponseListener listener;
    
    InvestListTypeToken(LoanListResponseListener loanlistresponselistener)
    {
        listener = loanlistresponselistener;
    }
}
