/*
 * Fills OtherXiaofeiActivity's score view from the server reply. A successful reply with a result
 * shows the Score's scores text. A failed or empty reply shows a toast and a placeholder text
 * instead, and a network error only hides the loading bar.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Score;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class ScoreListener implements ResponseListener {

	final OtherXiaofeiActivity activity;

	ScoreListener(OtherXiaofeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (data.isSuccess() && (data.result != null)) {
			Score score = (Score) data.result;
			activity.scoreView.setText(score.scores);
		} else {
			ToastUtils.showToast(data.message);
			activity.scoreView.setText("暂无积分");
		}
	}
}
