/*
 * Sends the push-setting request when the push icon is tapped. It asks for the opposite of the
 * state held in the icon's tag and routes the reply to settingListener.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellarel.android.net.GenerateRequest;

class PushToggleClickListener implements OnClickListener {

	final PersonSettingActivity activity;

	PushToggleClickListener(PersonSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean isOpen = (Boolean) v.getTag();
		activity.showLoadingProgressBar();
		Bundle params = new Bundle();
		// A tag of true sends status 0 and false sends 1; the tag itself changes only when
		// PushSettingListener applies the reply.
		params.putString("status", isOpen == true ? "0" : "1");
		activity.goPost(activity.settingListener,
				GenerateRequest.postSubmit("https://www.service-host.example/service/v2/msg/msgset", params,
						new String[]{"status"}, null));
	}

}
