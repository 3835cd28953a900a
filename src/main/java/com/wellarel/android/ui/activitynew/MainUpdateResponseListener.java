/*
 * Handles the update check response by showing a dialog with the server's message. In the error
 * path, a non-empty result string carries a "url" field, and confirming the dialog passes it to
 * UpdateDialogClickListener. In the success path, a dialog without actions appears only when the
 * response reports failure and has a result string.
 */
package com.wellarel.android.ui.activitynew;

import android.app.AlertDialog;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.JsonUtils;

class MainUpdateResponseListener implements ResponseListener {

	final MainActivity activity;

	MainUpdateResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onError(ResponseData responseData) {
		this.activity.closeLoadingProgressBar();
		// An empty or missing result string means there is nothing to offer, so no dialog is
		// shown.
		if (responseData.resultStr == null || "".equals(responseData.resultStr)) {
			return;
		}
		final String url = JsonUtils.getJsonField(responseData.resultStr,
				"url");

		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.app_name)
				.setMessage(responseData.message)
				.setPositiveButton(
						RJSApplication
								.getResString(R.string.ok),
						new UpdateDialogClickListener(
								this, url))
				.setNegativeButton(
						RJSApplication
								.getResString(R.string.cancel),
						null).show();
	}

	public void onSuccess(ResponseData responseData) {
		this.activity.closeLoadingProgressBar();
		// A successful response, or one without a result string, ends quietly.
		if (responseData.isSuccess()
				|| responseData.resultStr == null
				|| "".equals(responseData.resultStr)) {
			return;
		}
		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.app_name)
				.setMessage(responseData.message)
				.setPositiveButton(
						RJSApplication
								.getResString(R.string.ok),
						null)
				.setNegativeButton(
						RJSApplication
								.getResString(R.string.cancel),
						null).show();
	}

}
