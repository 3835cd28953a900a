/*
 * Registers a new account. validateInputs checks the username pattern, a non-empty phone and
 * password, an invite code when its checkbox is ticked, and the password rules. The register
 * button posts the request with this activity as the listener, while the send-code link posts an
 * SMS code request for an 11-digit phone through a separate listener. On a successful register
 * response, the session token is stored, a local broadcast is sent and the screen closes. onError
 * toasts the message; onSuccess with a non-success result only closes the loading bar.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * 注册
 */
@InjectActivity(id = R.layout.act_register)
public class RegisterActivity extends BaseActivity implements ResponseListener {

    @ViewInject(R.id.register_username_editText)
    private EditText usernameInput;
    @ViewInject(R.id.register_phone_editText)
    private EditText phoneInput;
    @ViewInject(R.id.register_pwd_editText)
    EditText passwordInput;
    @ViewInject(R.id.register_invite_code_editText)
    private EditText inviteCodeInput;
    @ViewInject(R.id.register_layout_invite_code)
    View inviteCodeLayout;
    @ViewInject(R.id.act_register_verify_code_editText)
    EditText verifyCodeInput;
    @ViewInject(R.id.act_register_send_verify_code_textView)
    TextView sendCodeText;
    @ViewInject(R.id.show_password_checkbox)
    private CheckBox showPasswordCheckBox;
    @ViewInject(R.id.checkbox_invite_code)
    private CheckBox inviteCheckBox;
    /**
     * Left at 0 by the code in this class; the countdown handler receives this activity and can
     * reach it.
     */
    int countdown;

    /**
     * Built with this activity when the activity is constructed.
     */
    Handler handler = new RegisterCountdownHandler(this);

    /**
     * Handles only the SMS code response, so that reply never reaches the activity's own
     * onSuccess.
     */
    private ResponseListener sendCodeListener = new RegisterCodeResponseListener(
            this);

    /**
     * 检查输入
     * @return
     */
    private boolean validateInputs() {
        // Checks run in order and only the first failure is toasted. Password validity is checked
        // last, after the invite code.
        if (!InputValidator.isNotEmpty(usernameInput)) {
            ToastUtils.showToast(R.string.notice_no_username);
            return false;
        } else if (!Pattern.matches("^(?!^\\_+$)(?![^a-zA-Z]+$)(?!\\d+$).{4,20}$", usernameInput.getText().toString())) {
            ToastUtils.showToast("用户名长度必须为4到20位,且只能有字母数字及下划线组成");
            return false;
        } else if (!InputValidator.isNotEmpty(phoneInput)) {
            ToastUtils.showToast(R.string.notice_no_phone_number);
            return false;
        } else if (!InputValidator.isNotEmpty(passwordInput)) {
            ToastUtils.showToast(R.string.notice_no_password);
            return false;
        } else if (inviteCheckBox.isChecked()
                && !InputValidator.isNotEmpty(inviteCodeInput)) {
            // The invite code is required only while its checkbox is ticked; otherwise the field
            // is ignored.
            ToastUtils.showToast("请输入邀请码");
            return false;
        } else {
            // The password string is checked for emptiness and then passed to InputValidator's
            // password rule.
            String password = passwordInput.getText().toString();
            if (!InputValidator.isNotEmpty(password)) {
                ToastUtils.showToast(getResources().getString(
                        R.string.notice_empty_password));
                return false;
            } else if (!InputValidator.isValidPassword(password)) {
                ToastUtils.showToast(getResources().getString(
                        R.string.notice_valid_password));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 检查手机号
     * @param phone
     * @return
     */
    private boolean isValidPhone(String phone) {
        // Matches exactly 11 ASCII digits: "13800000000" passes, while "1380000000" (10 digits)
        // and "+8613800000000" fail. It is used only before sending a code. Registration itself
        // requires only a non-empty phone field.
        return Pattern.matches("^[0-9]{11}$", phone);
    }

    /**
     * 响应按钮
     */
    @Override
    protected void onActivityViewCreated() {
        // Both listeners receive this activity so they can change its fields when a checkbox is
        // toggled.
        showPasswordCheckBox.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(RegisterActivity.this));
        inviteCheckBox.setOnCheckedChangeListener(new RegisterFieldVisibilityListener(RegisterActivity.this));
    }

    /**
     * 按钮：返回
     * @param v
     */
    @OnClick(R.id.iv_head_left)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * The message is toasted before the loading bar closes. No field is cleared.
     */
    @Override
    public void onError(ResponseData error) {
        ToastUtils.showToast(error.message);
        closeLoadingProgressBar();
    }

    /**
     * 按钮：登录
     * @param v
     */
    @OnClick(R.id.act_login_register_tv)
    public void onLoginClick(View v) {
        // This screen finishes after starting login, so back from login does not return here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 获取验证码、注册
     * @param v
     */
    @OnClick({R.id.act_register_register_btn,
            R.id.act_register_send_verify_code_textView})
    public void onRegisterClick(View v) {
        // One handler serves two controls, and the view id picks the action.
        switch (v.getId()) {
            case R.id.act_register_register_btn: {
                if (!NetworkUtils2.isNetworkConnected()) {
                    ToastUtils.showToast(R.string.no_internet_tip);
                    return;
                }
                if (validateInputs()) {
                    // A ticked checkbox sends the invite code with flag 1. Otherwise an empty code
                    // and flag 0 are sent.
                    if (inviteCheckBox.isChecked()) {
                        goPost(RegisterActivity.this, GenerateRequest.getRegisterRequest(usernameInput.getText().toString(), phoneInput.getText()
                                .toString(), passwordInput.getText().toString(), verifyCodeInput.getText().toString(), inviteCodeInput.getText().toString(), 1));
                    } else {
                        // The loading bar is shown after either post and is closed in onSuccess or
                        // onError.
                        goPost(RegisterActivity.this, GenerateRequest.getRegisterRequest(usernameInput.getText().toString(), phoneInput.getText().toString(), passwordInput.getText().toString(), verifyCodeInput.getText().toString(), "", 0));
                    }
                    showLoadingProgressBar();
                }
            }
            break;
            case R.id.act_register_send_verify_code_textView: {// 发送验证码
                // The phone is read here, so the code goes to whatever number is entered at tap
                // time.
                String phone = phoneInput.getText().toString();
                // An invalid number gets a toast and no request, and no loading bar is shown.
                if (isValidPhone(phone)) {
                    showLoadingProgressBar();
                    Bundle params = new Bundle();
                    params.putString("telephone", phone);
                    // The SMS code request's response goes to sendCodeListener, not to this
                    // activity.
                    goPost(sendCodeListener, GenerateRequest.postSubmit(
                            "https://www.lender.example/service/v2/user/getsmscode2",
                            params, new String[]{"telephone"}, null));
                } else {
                    ToastUtils.showToast("请输入正确的手机号码");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * When the result is not a success, only the loading bar is closed and no message is shown.
     */
    @Override
    public void onSuccess(ResponseData result) {
        closeLoadingProgressBar();
        // The session token comes from the session_token field of the raw JSON result.
        if (result.isSuccess()) {
            // 注册后保存登录的session
            SessionStore.saveSessionToken(JsonUtils.getJsonField(result.resultStr, "session_token"));
            // The token is saved before the broadcast, so receivers that read SessionStore see the
            // new session.
            ToastUtils.showToast("注册成功");
            // 将消息发送出去
            Intent intent = new Intent("com.wellarel.android.MainFragment.Register_CHANGE");
            // Only receivers registered in this process for exactly this action string get the
            // broadcast.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            //关闭该界面
            finish();
        }
    }
}
