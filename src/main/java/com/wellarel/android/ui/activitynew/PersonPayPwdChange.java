/*
 * Lets the user set a new pay password. The views are found when the screen is created, the submit
 * button runs checkInput, and only when that passes is the new password posted with goPost2, whose
 * result goes to PayPwdChangeResultListener.
 */
package com.wellarel.android.ui.activitynew;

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
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;

@InjectActivity(id = R.layout.activity_payas_password_change)
public class PersonPayPwdChange extends BaseActivity {
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	TextView titleText;
	LinearLayout container;
	private ResponseListener payPwdListener = new PayPwdChangeResultListener(
			this);

	/**
	 * Returns true only when the new password passes both the length and the pattern check and
	 * equals the confirmation; each failed rule shows a toast. The empty-field toasts do not stop
	 * the later checks, so an empty entry can raise two messages. For example "abc123" confirmed
	 * as "abc124" passes the first checks, then shows the mismatch toast and returns false.
	 */
	private boolean checkInput() {
		String newPwd = newPwdInput.getText().toString();
		String samePwd = confirmPwdInput.getText().toString();
		boolean result = false;
		if (newPwd.equals("")) {
			ToastUtils.showToast("新密码不能为空");
		}
		if (!InputValidator.isPasswordLengthValid(newPwd)) {
			ToastUtils.showToast("新" + getResources().getString(R.string.tips_pwd1));
		} else if (!InputValidator.isPasswordPatternValid(newPwd)) {
			ToastUtils.showToast("新" + getResources().getString(R.string.tips_pwd2));
		} else {
			if (samePwd.equals("")) {
				ToastUtils.showToast("确认密码不能为空");
			}
			if (newPwdInput.getText().toString()
					.equals(confirmPwdInput.getText().toString())) {
				result = true;
			} else {
				ToastUtils.showToast( "两次新密码输入不一致");
			}
		}
		return result;
	}

	private void submitNewPassword() {
		showLoadingProgressBar();
		String password = newPwdInput.getText().toString();
		HashMap<String, Object> map=new HashMap<String, Object>();
		// Only the new password is sent; the confirmation is compared locally and never posted.
		map.put("newPassword", password);
		goPost2(payPwdListener,GenerateRequest.postSubmit("https://japi.lendapp.example/service/v1/user/setPayPassword.json", map, null));
	}

	@Override
	protected void onActivityViewCreated() {
		newPwdInput = (EditText) findViewById(R.id.jiaoyizhifu_newpassword);
		confirmPwdInput = (EditText) findViewById(R.id.jiaoyizhifu_anewword);

		titleText = (TextView) findViewById(R.id.txt_title_name);
		container = (LinearLayout) findViewById(R.id.ll_contianer);

	}

	@OnClick({
			R.id.jiaoyizhifu_zhong,
	})
	public void onBtnClick(View v) {
		switch (v.getId()) {
		case R.id.jiaoyizhifu_zhong:
			if (checkInput()) {
				submitNewPassword();
			}
			break;
		}
	}
}
