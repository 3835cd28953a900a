/*
 * Fills the status rows of UserInfoActivity from a UserInfo reply and stores that reply in
 * activity.userInfo. The name, phone and email rows each show the verified label only when their
 * status is exactly 1. bankAddAllowed is set to true only after a successful reply. An error shows
 * the error layout and a toast.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.UserInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class UserInfoDataListener implements ResponseListener {
	final UserInfoActivity activity;
	UserInfoDataListener(UserInfoActivity activity){
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.closeLoadingProgressBar();
			activity.showErrorLayout();
			ToastUtils.showToast(data.message);
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.closeLoadingProgressBar();
			if(data.isSuccess()&&data.result!=null){
				activity.userInfo=(UserInfo)data.result;
				activity.nameStatusText.setText(activity.userInfo.id_status==1?"已验证":"未验证");
				activity.phoneStatusText.setText(activity.userInfo.phone_status==1?"已验证":"未验证");
				activity.emailStatusText.setText(activity.userInfo.email_status==1?"已验证":"未验证");
				// A bank_count of 0 shows the not-bound label. Any other count shows the card tail
				// number, loads the bank logo into statusIcon1 when logo is non-empty, and clears
				// statusIcon2.
				if(activity.userInfo.bank_count==0){
					activity.bankStatusText.setText("未绑定");
				}else{
					String bank_logo=activity.userInfo.logo;
					if(bank_logo!=null&&!bank_logo.equals("")){
						activity.imageLoader.displayImage(activity.userInfo.logo, activity.statusIcon1);
					}
					activity.bankStatusText.setText("尾号:"+activity.userInfo.bank_num);
					activity.statusIcon2.setImageDrawable(null);
				}
				activity.bankAddAllowed=true;
			}else{
				activity.showErrorLayout();
				ToastUtils.showToast(data.message);
			}
		}
	}
