/*
 * Recovers the payment password by having the user confirm a bank card number and ID card number.
 * On view creation it binds its views and requests withdraw information as a WithdrawInfo through
 * withdrawListener. It then reads the "isIdcard" extra sent by the change-password screen. The
 * submit button validates both fields and, if they pass, posts them to FindPayPwdVerifyListener
 * via goPost2.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;

/**
 * 找回原支付密码
 */
@InjectActivity(id = R.layout.activity_person_find_paypwd)
public class PersonFindPayPasswordActivity extends BaseActivity {

	private TextView bankTipText;
	TextView bankNameText;
	TextView bankLimitText;
	TextView tipText;
	private EditText idcardEdit;
	private EditText bankNumEdit;
	LinearLayout idcardLayout;

	WithdrawInfo withdrawInfo;

	/**
	 * Defaults to true and keeps that value when the intent has no extras or no "isIdcard" entry.
	 */
	boolean isIdcard = true;

	public ResponseListener withdrawListener = new FindPayPwdWithdrawListener(this);
	private ResponseListener validateListener = new FindPayPwdVerifyListener(this);

	private void loadWithdrawInfo() {
		showLoadingProgressBar();
		goPost(withdrawListener, GenerateRequest.postSubmit("https://www.lendco.example/service/v2/capital/withdraw", null, null, WithdrawInfo.class));
	}

	/**
	 * Both emptiness checks always run, so two empty fields produce two toasts. The result is true
	 * only when both trimmed values are non-empty; for example, an ID field of "   " trims to ""
	 * and fails.
	 */
	private boolean validateInput() {
		boolean rc = false;
		String bankNum = bankNumEdit.getText().toString().trim();
		String idcard = idcardEdit.getText().toString().trim();

		if (idcard.equals(""))
			ToastUtils.showToast("请输入身份证号");
		if (bankNum.equals(""))
			ToastUtils.showToast("请输入银行卡号");

		rc = !(bankNum.equals("") || idcard.equals(""));
		return rc;
	}

	private void submitBankInfo() {
		showLoadingProgressBar();
		
		// The values are trimmed the same way as in validateInput, so what was checked is exactly
		// what is sent.
		String bankNum = bankNumEdit.getText().toString().trim();
		String idcard = idcardEdit.getText().toString().trim();
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("bankNum", bankNum);
		params.put("idcard", idcard);
		goPost2(validateListener, GenerateRequest.postSubmit("https://api.lendco.example/service/v1/user/validateBankInfo.json", params, null));
	}

	@Override
	protected void onActivityViewCreated() {
		bankTipText = (TextView) findViewById(R.id.person_find_pay_pwd_bind_bank);
		bankNameText = (TextView) findViewById(R.id.withdraw_bank_name);
		bankLimitText = (TextView) findViewById(R.id.withdraw_bank_limit);
		tipText = (TextView) findViewById(R.id.person_find_pwd_tip);
		bankNumEdit = (EditText) findViewById(R.id.person_find_pwd_edt_bank);
		idcardEdit = (EditText) findViewById(R.id.person_find_pwd_edt_idcard);
		idcardLayout = (LinearLayout) findViewById(R.id.person_change_pay_card_tip);

		loadWithdrawInfo();

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// Reads the flag with true as its default.
			isIdcard = intent.getExtras().getBoolean("isIdcard", true);	
		}

	}

	@OnClick(value = { R.id.user_info_card_rel })
	public void onBtnClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_card_rel:
			if (validateInput()) {
				submitBankInfo();
			}
			break;
		}
	}
}
