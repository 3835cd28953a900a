/*
 * On any button of its dialog, opens the APK update dialog with latestVersion, which
 * VersionCheckListener filled from the url field of the check reply.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;

import com.wellarel.android.utils.ToastUtils;

class VersionUpdateClickListener implements DialogInterface.OnClickListener {

	final PersonAboutActivity activity;

	VersionUpdateClickListener(PersonAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ToastUtils.showApkUpdateDialog(
				activity.latestVersion, activity);
	}
}
