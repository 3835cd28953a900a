/*
 * Handles the reply to an experience-fund check on the invest detail screen. An empty error
 * message, or an empty result string on success, shows a fixed notice instead. Otherwise the
 * result is parsed as JSON for exp_value, and ChongZhiActivity opens with the invest detail, the
 * user, isTiYan set to true and that value. The indicator is closed first on every path.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.ChongZhiActivity;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InvestDetailExperienceListener implements ResponseListener {

	final InvestDetailActivity activity;
	
	InvestDetailExperienceListener(InvestDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		// An empty server message is replaced by the fixed notice, so the user does not get a
		// blank toast.
		if("".equals(data.message)){
			ToastUtils.showToast("您的体验金不足,不能进行体验金投标");
		}else{
			ToastUtils.showToast(data.message);
		}
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		String resultStr=data.resultStr;
		// isSuccess is not checked here; only an empty resultStr is treated as a refusal.
		if("".equals(resultStr)){
			ToastUtils.showToast("您的体验金不足,不能进行体验金投标");
		}else
		try {
			JSONObject jsonObject=new JSONObject(resultStr);
			String exp_value=jsonObject.getString("exp_value");
			Intent i = new Intent(this.activity,
					ChongZhiActivity.class);
			i.putExtra("info", this.activity.investDetail);
			i.putExtra("user", this.activity.userCenter);
			i.putExtra("isTiYan", true);
			i.putExtra("exp_value", exp_value);
			this.activity.startActivity(i);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
