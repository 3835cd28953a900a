/*
 * Takes the user-center reply for PersonAwardMenuActivity and stores it on the application
 * instance. It writes four figures into the activity's views, each with a unit suffix: total_exp
 * and coupon_money with 元, scores with 分 and jxk_num with 张. For example, a scores value of 120
 * shows as "120分". Network errors are ignored, and a failed or empty reply only shows a toast.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.ToastUtils;

class UserCenterListener implements ResponseListener {

	final PersonAwardMenuActivity activity;

	UserCenterListener(PersonAwardMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
	}

	@Override
	public void onSuccess(ResponseData data) {
		if (data.isSuccess() && (data.result != null)) {
			UserCenter center = (UserCenter) data.result;
			RJSApplication.instance.setUserCenter(center);
			activity.totalView.setText(String.valueOf(center.total_exp)
					+ "元");
			activity.balanceView.setText(String
					.valueOf(center.coupon_money) + "元");
			activity.amountView.setText(String.valueOf(center.scores)
					+ "分");
			activity.countView.setText(String.valueOf(center.jxk_num)
					+ "张");
		} else {
			ToastUtils.showToast(data.message);
		}
	}
}
