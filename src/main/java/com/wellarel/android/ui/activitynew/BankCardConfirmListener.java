/*
 * Backs the confirm dialog shown before a bank card is added. It holds the card details captured
 * when the dialog was built. The negative button only dismisses the dialog. The positive button
 * shows the loading bar and posts those details as form fields to the add-card endpoint, and the
 * activity's submitListener receives the reply.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.fragment.QueryDialogListener;
import com.wellarel.android.ui.fragment.QueryDialog;

class BankCardConfirmListener implements QueryDialogListener {

	final MyBankCardAddActivity activity;

	private final String bankNumber;

	private final String bankName;

	private final String bankAddress;

	private final String province;

	private final String city;

	private final String smsCode;

	private final QueryDialog dialog;

	BankCardConfirmListener(MyBankCardAddActivity activity,
							String bankNumber,
							String bankName, String bankAddress, String province,
							String city, String smsCode, QueryDialog dialog) {
		this.activity = activity;
		this.bankNumber = bankNumber;
		this.bankName = bankName;
		this.bankAddress = bankAddress;
		this.province = province;
		this.city = city;
		this.smsCode = smsCode;
		this.dialog = dialog;
	}

	@Override
	public void onNageclick() {
		dialog.dismiss();
	}

	@Override
	public void onPosiclick() {
		activity.showLoadingProgressBar();
		Bundle bundle = new Bundle();
		// Spaces are stripped from the card number, so a grouped entry such as "1234 5678" is sent
		// as "12345678". The other fields go as given.
		bundle.putString("bank_num", bankNumber.replace(" ", ""));
		bundle.putString("bank_name", bankName);
		bundle.putString("bank_address", bankAddress);
		bundle.putString("bank_province", province);
		bundle.putString("bank_city", city);
		bundle.putString("smscode", smsCode);
		String[] params = new String[]{"bank_num", "bank_name",
				"bank_address", "bank_province", "bank_city", "smscode"};
		// No response class is given for this request.
		Class<?> clazz = null;
		activity.goPost(activity.submitListener,
				GenerateRequest.postSubmit("https://www.platform.example/service/v2/charge/doaddcard",
						bundle, params, clazz));
	}
}
