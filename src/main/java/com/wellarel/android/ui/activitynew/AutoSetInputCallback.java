/*
 * Hands the title bar's back action to the activity's submitInput and returns that boolean
 * unchanged as the listener's answer.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.widget.TitleBarBackListener;

class AutoSetInputCallback implements TitleBarBackListener {
final AutoSetInputActivity activity;

AutoSetInputCallback(AutoSetInputActivity autosetinputactivity) {
	activity = autosetinputactivity;
}

@Override
public boolean onBackPressed() {
	return activity.submitInput();
	}
}
