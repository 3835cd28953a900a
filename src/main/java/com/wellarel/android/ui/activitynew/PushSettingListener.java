/*
 * Applies a successful push-setting change. The new push_set value is derived from the icon's tag
 * and saved to the user center on the application, and then the tag and the icon are updated to
 * match.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.ToastUtils;

class PushSettingListener implements ResponseListener {
	
	final PersonSettingActivity activity;
	
	PushSettingListener(PersonSettingActivity activity) {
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
		boolean isOpen = (Boolean) activity.pushIcon.getTag();
		// The tag still holds the state from before the request, so true gives push_set 0 and
		// false gives 1. The tag must be a Boolean, or the cast fails.
		activity.userCenter.push_set = isOpen == true ? 0 : 1;
		RJSApplication.instance.setUserCenter(activity.userCenter);
		activity.pushIcon.setTag(activity.userCenter.push_set == 1);
		activity.pushIcon
				.setImageResource(activity.userCenter.push_set == 1 ? R.drawable.person_switch_open
						: R.drawable.person_switch_close);
	}

}
