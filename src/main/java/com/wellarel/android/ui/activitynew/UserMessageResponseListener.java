/*
 * Shows one message's details once it loads. The reply is stored on the activity, and its title,
 * send time and HTML body fill the views. A failed reply toasts the server message and sets the
 * title to a no-data notice.
 */
package com.wellarel.android.ui.activitynew;

import android.text.Html;

import com.wellarel.android.eneitynew.MyMessageList.MyMessage;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class UserMessageResponseListener implements ResponseListener {
	final UserMessageActivity activity;

	UserMessageResponseListener(UserMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();		
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (success.isSuccess() && success.result != null) {
			activity.message = (MyMessage) success.result;
			activity.titleText.setText(activity.message.title);
			activity.timeText.setText(activity.message.send_time);
			// msg goes through Html.fromHtml, so its markup shows as styled text.
			activity.contentText.setText(Html.fromHtml(activity.message.msg));
		} else {
			ToastUtils.showToast(success.message);
			activity.titleText.setText("无数据");
		}
	}
}
