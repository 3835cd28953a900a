/*
 * Runs MainActivity's zip steps on the handler's thread. Message 999 records isInit and starts the
 * version check. Message 998 unzips the file at the path in msg.obj into the app's files
 * directory. zipCode is saved only if the unzip returns without throwing, so a failed unzip keeps
 * the stored index.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;

import com.wellarel.android.utils.PreferenceUtil;
import com.wellarel.android.utils.ZipUtils;

class ZipHandler extends Handler {

	final MainActivity activity;

	ZipHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 999 :
				PreferenceUtil.putBoolean(activity, "isInit", true);
				activity.checkVersion();
				break;
			case 998 :
				String path = (String) msg.obj;
				try {
					ZipUtils.unzipFile(path, activity.getFilesDir().getAbsolutePath());
					PreferenceUtil.putInt(activity, "zipCode", activity.currentIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
		super.handleMessage(msg);
	}

}
