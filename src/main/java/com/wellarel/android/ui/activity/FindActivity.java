/*
 * Changes a password by phone number. The user enters a phone number, the old password, the new
 * password twice and, when the code row is shown, an SMS code. Validation runs first and stops at
 * the first bad field with a toast, so only a fully valid form is posted. Password-change replies
 * come back to this activity's onSuccess and onError. SMS-code requests go to a separate listener.
 * A loading bar is shown after each post and closed in the reply callbacks.
 */
package com.wellarel.android.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.activity_find)
public class FindActivity extends BaseFragmentActivity {
	@ViewInject(R.id.et_phone)
	private EditText phoneInput;

	@ViewInject(R.id.et_old)
	EditText oldPasswordInput;

	@ViewInject(R.id.et_new)
	EditText newPasswordInput;

	@ViewInject(R.id.et_confirm)
	private EditText confirmPasswordInput;

	@ViewInject(R.id.et_code)
	private EditText verifyCodeInput;

	@ViewInject(R.id.btn_get_code)
	Button getCodeButton;

	@ViewInject(R.id.btn_show_password)
	private CheckBox showPasswordCheck;

	@ViewInject(R.id.ll_code_layout)
	LinearLayout codeLayout;

	Handler handler = new FindCountdownHandler(this);

	/**
	 * SMS-code replies go here instead of to the activity's own onSuccess, so a code reply never
	 * triggers the password-changed toast or finish().
	 */
	private ResponseListener responseListener = new FindCodeResponseListener(
			this);

	int mode;

	@Override
	protected void onActivityViewCreated() {
		showPasswordCheck
				.setOnCheckedChangeListener(new FindPasswordVisibilityListener(
						this));
	}

	@OnClick(R.id.iv_back)
	public void onBackClick(View view) {
		finish();
	}

	@OnClick(R.id.btn_change_password)
	public void onChangePasswordClick(View v) {
		if (!validateInputs()) {
			return;
		}
		// The code is read only while its row is visible; otherwise an empty string is posted, so
		// the request always has the same four arguments.
		String code = "";
		if (codeLayout.getVisibility() == View.VISIBLE) {
			code = verifyCodeInput.getText().toString();
		}

		goPost(
				this,
				GenerateRequest.getPasswordRequest(phoneInput.getText()
						.toString(), oldPasswordInput.getText().toString(),
						newPasswordInput.getText().toString(), code));
		// The bar is closed again in onSuccess or onError, whichever the post ends with.
		showLoadingProgressBar();
	}

	/**
	 * 是否合法
	 */
	private boolean validateInputs() {
		// Checks run in a fixed order and the first failure wins, so one toast shows per attempt.
		// Example: phone "abc" with both passwords filled is non-empty after trim, isValidPhone
		// rejects it, the invalid-phone toast shows and false is returned.
		boolean valid = false;
		if (!InputValidator.isFilled(phoneInput)) {
			ToastUtils.showToast(R.string.accountRequiredError);
		} else if (!InputValidator.isFilled(oldPasswordInput)) {
			ToastUtils.showToast(R.string.checkPasswordEmpty);
		} else if (!InputValidator.isFilled(newPasswordInput)) {
			ToastUtils.showToast(R.string.passwordRequiredError);
		} else {
			String phone = phoneInput.getText().toString().trim();
			if (!InputValidator.isFilled(phone)) {
				ToastUtils.showToast(getResources().getString(
						R.string.user_is_empty));
			} else if (!InputValidator.isValidPhone(phone)) {
				ToastUtils.showToast(getResources().getString(
						R.string.invaildPhone));
			} else if (!InputValidator.isFilled(confirmPasswordInput)
					|| !InputValidator.isSameText(newPasswordInput,
							confirmPasswordInput)) {
				ToastUtils.showToast(R.string.passwordConfirmError);
			} else {
				// The code is required only when its layout is shown; both inner returns leave
				// with valid still false.
				if (codeLayout.getVisibility() == View.VISIBLE) {
					if (!InputValidator.isFilled(verifyCodeInput)) {
						ToastUtils.showToast(R.string.accountVerifyCodeError);
						return valid;
					} else if (!InputValidator.isValidVerifyCode(verifyCodeInput
							.getText().toString())) {
						ToastUtils
								.showToast(R.string.valid_phone_verify_input_null);
						return valid;
					}
				}
				valid = true;
			}
		}
		return valid;
	}

	@Override
	public void onError(ResponseData data) {
		closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
	}

	@OnClick(R.id.btn_get_code)
	public void onGetCodeClick(View view) {
		// A code request needs only a network connection and a phone number; the password fields
		// are not checked here.
		boolean isNetConn = NetworkUtils2.isNetworkConnected();
		if (!isNetConn) {
			ToastUtils.showToast(R.string.common_network_error);
			return;
		}
		if (!InputValidator.isFilled(phoneInput)) {
			ToastUtils.showToast(R.string.accountRequiredError);
			return;
		}
		goPost(responseListener, GenerateRequest.getSmsCodeRequest(phoneInput
				.getText().toString()));
		showLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData data) {
		closeLoadingProgressBar();
		// A reply can arrive with success false; the server message is then shown and the screen
		// stays open for another try.
		if (data.isSuccess()) {
			ToastUtils.showToast(R.string.passwordChangesucc);
			finish();
		} else {
			ToastUtils.showToast(data.message);
		}
	}

}
