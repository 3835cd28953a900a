/*
 * Guards the card-number step. When the watched view gains focus while cardNumberInput is still
 * empty, a toast warns the user. Focus is then cleared from confirmCardInput and moved back to
 * cardNumberInput.
 */
package com.wellarel.android.ui.activitynew;

import android.text.TextUtils;
import android.view.View;

import com.wellarel.android.utils.ToastUtils;

class CardNumberFocusListener implements View.OnFocusChangeListener {

	final MyBankCardAddActivity activity;

	CardNumberFocusListener(MyBankCardAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && TextUtils.isEmpty(activity.cardNumberInput.getText())) {
			ToastUtils.showToast("您还未输入银行卡号");
			activity.confirmCardInput.clearFocus();
			activity.cardNumberInput.requestFocus();
		}
	}
}
