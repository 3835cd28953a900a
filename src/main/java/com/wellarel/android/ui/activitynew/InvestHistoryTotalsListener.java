/*
 * Fills the two summary labels from the totals response by reading the "total_money" and
 * "total_interest" fields from the raw result string. Errors are ignored, so the labels keep their
 * previous text.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;

class InvestHistoryTotalsListener implements ResponseListener {

	final InvestHistoryActivity investHistoryActivity;

	InvestHistoryTotalsListener(InvestHistoryActivity investHistoryActivity) {
		this.investHistoryActivity = investHistoryActivity;
	}

	public void onError(ResponseData responseData) {
	}

	public void onSuccess(ResponseData responseData) {
		// 投资累计金额
		this.investHistoryActivity.totalCount
				.setText(JsonUtils.getJsonField(responseData.resultStr,
						"total_money"));
		// 预计获取利息
		this.investHistoryActivity.totalAmount
				.setText(JsonUtils.getJsonField(responseData.resultStr,
						"total_interest"));

	}

}
