/*
 * Handles the reply to an email-binding request and closes the progress bar first. An error shows
 * its message in a dialog with mode 1. A successful reply shows a mode-0 dialog naming the trimmed
 * address from emailInput. A reply that arrives through onSuccess but is not successful only
 * closes the progress bar.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class UserEmailBindListener implements ResponseListener {
	final UserEmailBindingActivity activity;
	UserEmailBindListener(UserEmailBindingActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.closeLoadingProgressBar();
			activity.showMessageDialog(data.message, 1);
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.closeLoadingProgressBar();
			if(data.isSuccess()){
				activity.showMessageDialog("一封邮件已发送至"+activity.emailInput.getText().toString().trim()+",请您登录您的邮箱查收并验证",0);
			}
		
		}
	}
