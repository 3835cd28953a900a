/*
 * Stores the switch state under the ischeck preference. When the switch is turned on before a
 * gesture password exists, it opens gesture setup in create mode for the current user.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.wellarel.android.log.LogUtil;

class PushCheckedChangeListener implements OnCheckedChangeListener {
	
	final PersonSettingActivity activity;
	
	PushCheckedChangeListener(PersonSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Nothing is stored or opened when the activity has no preferences object.
		if (activity.shares != null) {
			activity.shares.edit().putBoolean("ischeck", isChecked).commit();
			if (isChecked) {
				// isset defaults to false, so a missing key also leads to the create screen.
				boolean isset = activity.shares.getBoolean("isset", false);
				if (!isset) {
					LogUtil.debug("GEN_MODE_CREATE",
							"未设置手势密码，进入创建界面");
					// 1: open the gesture password in create mode
					activity.setGen(
							1,
							PersonSettingActivity.user.uid,
							PersonSettingActivity.user.username);
				}

			}

		}

	}

}
