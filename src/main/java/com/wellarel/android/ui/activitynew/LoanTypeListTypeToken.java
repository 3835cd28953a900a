/*
 * Captures the generic type List<LoanType> so Gson can parse the loan type response into it. The
 * listener field is only stored.
 */
package com.wellarel.android.ui.activitynew;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneitynew.LoanType;

import java.util.List;

/**
 * 贷款类型列表的类型
 */
class LoanTypeListTypeToken extends TypeToken<List<LoanType>>{

	final LoanTypeResponseListener listener;

	LoanTypeListTypeToken(LoanTypeResponseListener listener) {
		this.listener = listener;
	}
	
}
