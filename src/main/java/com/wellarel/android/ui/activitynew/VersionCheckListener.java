/*
 * Interprets the version-check reply for PersonAboutActivity, where the error path, not the
 * success path, carries an available update. onError with a non-empty raw body sets hasUpdate and
 * shows the footer. It also stores the body's url field as latestVersion, together with the server
 * message. onSuccess labels the installed version as current. When that reply is not a success but
 * still has a body, onSuccess also shows a dialog with the server message whose buttons only
 * dismiss it.
 */
package com.wellarel.android.ui.activitynew;

import android.app.AlertDialog;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.JsonUtils;

class VersionCheckListener implements ResponseListener {

	final PersonAboutActivity activity;

	VersionCheckListener(PersonAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		if ((data.resultStr != null) && !"".equals(data.resultStr)) {
			activity.copyrightView.setText("可更新版本");
			activity.footerView.setVisibility(View.VISIBLE);
			String latestVersion = JsonUtils.getJsonField(
					data.resultStr, "url");
			activity.latestVersion = latestVersion;
			activity.updateMessage = data.message;
			activity.hasUpdate = true;
		}
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		activity.copyrightView.setText("当前为最新版本");
		if (!data.isSuccess()
				&& ((data.resultStr != null) && !"".equals(data.resultStr))) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.version_update_title)
					.setMessage(data.message)
					.setPositiveButton(
							RJSApplication
									.getResString(R.string.version_update_positive_button),
							null)
					.setNegativeButton(
							RJSApplication
									.getResString(R.string.version_update_negative_button),
							null).show();
		}
	}
}
