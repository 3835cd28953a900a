/*
 * Confirming the update dialog passes the stored url and the listener's activity to
 * ToastUtils.showApkUpdateDialog. The which argument is ignored, so any button wired to this
 * listener does the same.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;

import com.wellarel.android.utils.ToastUtils;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {

	private final String url;

	final MainUpdateResponseListener listener;

	UpdateDialogClickListener(MainUpdateResponseListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	public void onClick(DialogInterface dialog, int which) {
		ToastUtils.showApkUpdateDialog(this.url,
				this.listener.activity);
	}

}
