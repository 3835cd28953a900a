/*
 * Handles the loan request's response for BorrowFragment. Both callbacks first close the host's
 * loading dialog. On success the form's three text fields are cleared and BorrowCommitActivity
 * opens, while a failed result or an error shows the server message as a toast.
 */
package com.wellarel.android.ui.fragment;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activity.BorrowCommitActivity;
import com.wellarel.android.utils.ToastUtils;

class BorrowResponseListener implements ResponseListener {

	final BorrowFragment fragment;

	BorrowResponseListener(BorrowFragment f) {
		fragment = f;
	}

	@Override
	public void onSuccess(ResponseData response) {
		fragment.getFragmentActivity().closeLoadingProgressBar();
		// A delivered response can still report failure, and only isSuccess decides whether the
		// form is cleared.
		if (response.isSuccess()) {
			fragment.mName.setText("");
			fragment.mCount.setText("");
			fragment.mPhone.setText("");
			Intent intent = new Intent(fragment.getFragmentActivity(),
					BorrowCommitActivity.class);
			intent.putExtra("borrow_time", "24小时内");
			fragment.startActivity(intent);

		} else {
			ToastUtils.showToast(response.message);
		}
	}

	@Override
	public void onError(ResponseData error) {
		fragment.getFragmentActivity().closeLoadingProgressBar();
		ToastUtils.showToast(error.message);
	}
}
