/*
 * Handles the bank-info reply for MyBankCardAddActivity and, on the first load, chains the next
 * request. A successful reply is stored on the activity. Its bank_list map is copied into MapBean
 * key/value entries for the wheel picker, and real_name fills the bank label. When firstLoad is
 * set, an area request with rid "1" follows, and verifyListener receives its reply. A network
 * error closes the screen, while a failed or empty reply keeps the screen open, shows the form and
 * toasts the message.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.eneitynew.AreaList;
import com.wellarel.android.eneitynew.BankInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

class BankInfoListener implements ResponseListener {

	final MyBankCardAddActivity activity;

	BankInfoListener(MyBankCardAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
		activity.finish();
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (data.isSuccess() && (data.result != null)) {
			activity.bankInfo = (BankInfo) data.result;
			activity.regions = new ArrayList<MapBean>();
			for (Map.Entry<String, String> entry : activity.bankInfo.bank_list
					.entrySet()) {
				MapBean bean = new MapBean();
				bean.key = entry.getKey();
				bean.value = entry.getValue();
				activity.regions.add(bean);
			}
			// The wheel is fed only when the map had entries, so an empty bank_list leaves the
			// wheel's earlier data in place.
			if (activity.regions.size() > 0) {
				activity.wheelView.setData(activity.regions);
			}
			activity.bankLabel.setText(activity.bankInfo.real_name);
			if (activity.firstLoad) {
				activity.showLoadingProgressBar();
				Bundle bundle = new Bundle();
				bundle.putString("rid", "1");
				activity.goPost(activity.verifyListener, GenerateRequest
						.postSubmit("https://www.platform.example/service/v2/help/getarea",
								bundle,
								new String[]{"rid",},
								AreaList.class));
			}
		} else {
			activity.showForm();
			ToastUtils.showToast(data.message);
		}
	}
}
