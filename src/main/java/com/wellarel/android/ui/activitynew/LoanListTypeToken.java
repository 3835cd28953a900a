/*
 * Captures the generic type List<InvestInfo> so Gson can deserialize a JSON array into that list
 * type.
 */
package com.wellarel.android.ui.activitynew;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneity.InvestInfo;

import java.util.List;

class LoanListTypeToken extends TypeToken<List<InvestInfo>> {

	final LoanListResponseListener listener;

	LoanListTypeToken(LoanListResponseListener listener) {
		this.listener = listener;
	}

}
