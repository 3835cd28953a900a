/*
 * Loads the bound email for UserEmailBindActivity and closes the progress bar first in every case.
 * A successful reply with a result puts the Email's address into hintText. An error, a failed
 * reply or a null result shows data.message in a toast.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneity.Email;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class UserEmailLoadListener implements ResponseListener {
	final UserEmailBindActivity activity;
	UserEmailLoadListener(UserEmailBindActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.closeLoadingProgressBar();
			ToastUtils.showToast(data.message);
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.closeLoadingProgressBar();
			if(data.isSuccess()&&data.result!=null){
				 Email result=(Email)data.result;
				 activity.hintText.setText(result.email);
			}else{
				ToastUtils.showToast(data.message);
			}
		}
		
	}
