/*
 * Handles the username-change reply for PaersonUserNameChangeActivity. A failed reply shows a
 * generic failure string. A successful reply shows the server message, and only when status is 1
 * does it return the trimmed name under "newname" with RESULT_OK and close the screen.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class UserNameChangeListener implements ResponseListener {

	final PaersonUserNameChangeActivity activity;

	UserNameChangeListener(PaersonUserNameChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		ToastUtils.showToast(data.message);
	}

	@Override
	public void onSuccess(ResponseData data) {
		if (!data.isSuccess()) {
			ToastUtils.showToast(R.string.failed);
		} else {
			ToastUtils.showToast(data.message);
			if (data.status == 1) {
				// The activity's intent field is created on demand, so a null value here is
				// expected.
				if (activity.intent == null) {
					activity.intent = new Intent();
				}
				activity.intent.putExtra("newname", activity.nameInput
						.getText().toString().trim());
				activity.setResult(Activity.RESULT_OK, activity.intent);
				activity.finish();
			}
		}
	}
}
