/*
 * Handles the user info response. On error, or on a failed or empty result, it clears the stored
 * session. On success it opens a private preferences file named after the user's uid and keeps it
 * on the activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Context;

import com.wellarel.android.eneity.User;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

class MainUserResponseListener implements ResponseListener {

	final MainActivity activity;

	MainUserResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onError(ResponseData responseData) {
		SessionStore.clearSession(); // 请求失败时，清理session
		this.activity.closeLoadingProgressBar();
	}

	public void onSuccess(ResponseData responseData) {
		this.activity.closeLoadingProgressBar();
		// Both a failure flag and a null result count as failure, and the message is shown before
		// the session is cleared.
		if (!responseData.isSuccess() || responseData.result == null) {
			ToastUtils.showToast(responseData.message);
			SessionStore
					.clearSession(); // 用户信息获取失败时，清理session
			return;
		}
		User user = (User) responseData.result;
		this.activity.shares = this.activity.getSharedPreferences(
				user.uid, Context.MODE_PRIVATE); // 以uid作为文件名
	}

}
