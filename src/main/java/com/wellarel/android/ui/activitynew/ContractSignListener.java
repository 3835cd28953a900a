/*
 * Handles the reply to a contract-signing request. It reads a signing URL from the raw JSON body
 * and opens it in Web2Activity with a fixed title.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ContractSignListener implements ResponseListener {

	final PersonContractActivity activity;

	ContractSignListener(PersonContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		Intent intent = new Intent(activity, Web2Activity.class);
		JSONObject jsonObj;
		try {
			// The URL comes from the data field of resultStr, not from the parsed result. A
			// missing field or a malformed body throws JSONException.
			jsonObj = new JSONObject(responseData.resultStr);

			String url = jsonObj.getString("data");
			intent.putExtra("title", "签署合同");
			intent.putExtra("url", url);
			activity.startActivity(intent);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

}
