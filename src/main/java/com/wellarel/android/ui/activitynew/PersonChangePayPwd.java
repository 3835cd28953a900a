/*
 * Lets the user change the payment password. On view creation it first asks the server for the
 * real-name status, handled by PayPwdRealNameListener, and then binds its views. The submit button
 * runs validateInput and, only if that passes, submitChange, which posts the old and new
 * passwords. The ID card number is added only while the ID card row is visible, and that same
 * visibility check decides whether validation requires it. The forgot-password link opens the
 * find-password screen, passing isIdcard along, and closes this one. showRetryDialog offers a
 * retry/back dialog whose buttons are handled by PayPwdDialogCallback.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;

@InjectActivity(id = R.layout.activity_person_change_pay_password)
public class PersonChangePayPwd extends BaseActivity {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	TextView findPwdText;
	private TextView forgotPwdLink;
	LinearLayout cardTipLayout;
	private EditText idcardEdit;
	LinearLayout idcardLayout;
	/**
	 * Starts true and is forwarded as the "isIdcard" extra when the find-password screen is
	 * opened.
	 */
	boolean isIdcard = true;

	private ResponseListener changeListener = new PersonChangePayPwdListener(this);
	private ResponseListener statusListener = new PayPwdRealNameListener(this);

	/**
	 * Builds a QueryDialog with an empty title, the given message and two buttons ("重试", "返回"),
	 * then wires the buttons to a callback that holds both this activity and the dialog.
	 */
	final void showRetryDialog(String msg) {
		Bundle args = new Bundle();
		args.putString("title", "");
		args.putString("message", msg);
		args.putString("btn_pos", "重试");
		args.putString("btn_neg", "返回");
		QueryDialog dialog = QueryDialog.getInstance(args);
		dialog.setOnBtnClick(new PayPwdDialogCallback(this, dialog));
		dialog.show(getSupportFragmentManager(), "dialog");
	}


	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
	 * example, old "a" with an empty new password shows only the "new password empty" toast and
	 * returns false.
	 */
	private boolean validateInput() {
		boolean valid = false;

		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();
		String idcard = idcardEdit.getText().toString();

		if (oldPwd.equals("")) {
			ToastUtils.showToast("原密码不能为空");
		} else if (newPwd.equals("")) {
			ToastUtils.showToast("新密码不能为空");
		} else if (!InputValidator.isValidPasswordFormat(newPwd)) {
			// Format and simplicity are checked on the new password only; the confirmation is
			// compared for equality afterwards.
			ToastUtils.showToast("新" + getResources().getString(R.string.vFormat));
		} else if (!InputValidator.isNotSimplePassword(newPwd)) {
			ToastUtils.showToast("新" + getResources().getString(R.string.vNotSimplePwd));
		} else if (confirmPwd.equals("")) {
			ToastUtils.showToast("确认密码不能为空");
		} else if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
			ToastUtils.showToast("两次新密码输入不一致");
		} else {
			// The ID card number is required and checked for format only while its row is visible;
			// when hidden it is ignored entirely.
			if (idcardLayout.getVisibility() == View.VISIBLE) {
				if (idcard.equals("")) {
					ToastUtils.showToast("身份证号码不能为空");
					return valid;
				} else if (!InputValidator.isValidIdCard(idcard)) {
					ToastUtils.showToast(R.string.vIdNumber);
					return valid;
				}
			}
			valid = true;
		}

		return valid;
	}

	/**
	 * Sends the field contents untrimmed; the "idcard" key is included under the same visibility
	 * rule validateInput applied.
	 */
	private void submitChange() {
		showLoadingProgressBar();
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("oldPassword", oldPwd);
		params.put("newPassword", newPwd);
		if (idcardLayout.getVisibility() == View.VISIBLE) {
			params.put("idcard", idcardEdit.getText().toString());
		}
		goPost(changeListener, GenerateRequest.postSubmit("https://api.lendco.example/service/v1/user/changePayPassword.json", params, null));
	}


	/**
	 * Identifies the account by the phone number from the inherited user field, and shows the
	 * progress bar before posting.
	 */
	final void checkRealnameStatus() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phoneOrEmail", user.userphone);
		showLoadingProgressBar();
		goPost(statusListener, GenerateRequest.postSubmit("https://api.lendco.example/service/v2/user/realname/status.json", params, null));
	}

	@Override
	protected void onActivityViewCreated() {
		checkRealnameStatus();
		oldPwdEdit = (EditText) findViewById(R.id.person_changepwd_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.person_changepwd_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.person_changepwd_confirm_new_pwd);
		findPwdText = (TextView) findViewById(R.id.person_find_pwd_tip);
		forgotPwdLink = (TextView) findViewById(R.id.withdraw_forget_paypwd);
		// setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
		// be turned back on afterwards.
		forgotPwdLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgotPwdLink.getPaint().setAntiAlias(true);
		cardTipLayout = (LinearLayout) findViewById(R.id.person_change_pay_card_tip);
		idcardEdit = (EditText) findViewById(R.id.person_changepwd_edt_idcard);
		idcardLayout = (LinearLayout) findViewById(R.id.person_changepwd_idcard_layout);
	}


	@OnClick(value = { R.id.user_info_card_rel, R.id.withdraw_forget_paypwd })
	public void onBtnOnclick(View v) {
		switch (v.getId()) {
		case R.id.user_info_card_rel:
			if (validateInput()) {
				submitChange();
			}
			break;
		case R.id.withdraw_forget_paypwd:
			Intent intent = new Intent(this, PersonFindPayPasswordActivity.class);
			Bundle args = new Bundle();
			args.putBoolean("isIdcard", isIdcard);
			intent.putExtras(args);
			startActivity(intent);
			// Closes this screen so that going back from the find-password screen does not return
			// here.
			finish();
			break;
		}
	}
}
