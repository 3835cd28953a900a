/*
 * Signs a user in, either with a username and password or through the Weibo and QQ login SDKs. A
 * login tap checks for a network connection, then checks that both fields are filled, then posts
 * the login request with this activity as the listener and shows the loading bar. onSuccess and
 * onError both close the loading bar. On a successful result, the remember-password choice and the
 * session token are stored, four local broadcasts tell other screens about the change, and the
 * activity finishes with RESULT_OK. Weibo SSO results come back through onActivityResult, which
 * forwards them to the SsoHandler built by the most recent Weibo tap.
 */
package com.wellarel.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.RegisterSendCodeActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

/**
 * 登录界面
 */
@InjectActivity(id = R.layout.activity_login)
public class LoginActivity extends BaseFragmentActivity {

    @ViewInject(R.id.act_login_username_editText)
    private EditText usernameInput;
    @ViewInject(R.id.act_login_pwd_editText)
    EditText passwordInput;
    @ViewInject(R.id.checkbox)
    CheckBox rememberCheckBox;//记住密码
    @ViewInject(R.id.show_password_checkbox)
    private CheckBox showPasswordCheckBox;
    @ViewInject(R.id.act_login_error_layout)
    LinearLayout errorLayout;

    @ViewInject(R.id.act_login_error_textView)
    private TextView errorText;
    @ViewInject(R.id.tv_forget_pwd)
    private TextView forgetText;
    @ViewInject(R.id.act_login_register_tv)
    private TextView registerText;

    /************************** 微博 **************************************/
    private WeiboAuth weiboAuth;// 微博验证对象
    /**
     * Replaced on every Weibo tap; onActivityResult forwards the SSO result to whichever handler
     * is stored here.
     */
    private SsoHandler ssoHandler;// SsoHandler 仅当sdk支持sso时有效
    /**
     * The same listener instance is reused for every Weibo authorize call.
     */
    private WeiboLoginListener weiboAuthListener = new WeiboLoginListener(LoginActivity.this);// 微博验证监听
    private AuthInfo weiboAuthInfo;// 微博验证信息
    /*********************************************************************** 
     ****************************  QQ相关 *****************************************
     **********************************************************************/
    Tencent tencent;

    /**
     * Built with this activity at construction time. The login request itself passes the activity
     * as its listener, so the activity's own onSuccess and onError receive that response.
     */
    ResponseListener loginListener = new LoginResponseListener(this);
    /**
     * The error row stays visible with this text until validateInput passes and hides it again.
     */
    private void showError(String msg) {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(msg);
    }

    /**
     * Fields are checked in a fixed order and the first failure wins: with both fields empty, only
     * the missing-username message appears. A pass hides any earlier error.
     */
    private boolean validateInput() {
        if (!InputValidator.isNotEmpty(usernameInput)) {
            showError(getString(R.string.notice_no_username));
            return false;
        } else if (!InputValidator.isNotEmpty(passwordInput)) {
            showError(getString(R.string.notice_no_password));
            return false;
        } else {
            errorLayout.setVisibility(View.GONE);
            return true;
        }
    }

    @OnClick(R.id.iv_head_left)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.act_login_login_btn)
    public void onLoginClick(View v) {
        // The network check runs before validation, so an offline user sees only the no-internet
        // toast, even if both fields are empty.
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showToast(R.string.no_internet_tip);
            return;
        }
        if (validateInput()) {
            // The request carries the raw text of both fields, with no trimming. The loading bar
            // shown next is closed again in onSuccess or onError.
            goPost(LoginActivity.this,
                    GenerateRequest.getLoginRequest(usernameInput.getText()
                            .toString(), passwordInput.getText().toString()));

            showLoadingProgressBar();
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onForgetClick(View v) {
        Intent intent = new Intent(LoginActivity.this, FindActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.act_login_register_tv)
    public void onRegisterClick(View v) {
        // The method is bound only to the register link, so the switch always takes its first
        // branch and opens the code-sending registration screen.
        switch (v.getId()) {
            case R.id.act_login_register_tv: {
                Intent intent = new Intent(this, RegisterSendCodeActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @OnClick(R.id.act_login_other_weibo)
    public void onSinaClick(View v) {
        // A new auth info, Weibo auth object and SSO handler are built on each tap, so the handler
        // kept in the field always belongs to the latest attempt.
        weiboAuthInfo = new AuthInfo(LoginActivity.this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "");
        weiboAuth = new WeiboAuth(LoginActivity.this, weiboAuthInfo);
        ssoHandler = new SsoHandler(LoginActivity.this, weiboAuth);
        if (ssoHandler != null) {
            ssoHandler.authorize(weiboAuthListener);
        }
    }
    /*********************************************************************** 
     ****************************  QQ处理*****************************************
     **********************************************************************/
    @OnClick(R.id.act_login_other_qq)
    public void onQQClick(View v) {
        // QQ login starts only after onActivityViewCreated has created the Tencent instance, and
        // only when no valid session exists yet. With a valid session, the tap does nothing.
        if (tencent != null && !tencent.isSessionValid()) {
            tencent.login(this, "all", new QQLoginListener(this));
        }
    }
    /*********************************************************************** 
     ****************************  QQ  处理结束 *****************************************
     **********************************************************************/


    /**
     * ssoHandler 仅当sdk支持sso时有效 微博登录
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded only when the request code matches and an Intent came back. A
        // cancelled attempt with no data is dropped here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32973) {// 新浪所需的识别码
            if (data != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 界面处理
     */
    @Override
    protected void onActivityViewCreated() {
        // The listener receives this activity so it can reach the password field when the checkbox
        // changes.
        showPasswordCheckBox
                .setOnCheckedChangeListener(new PasswordVisibilityListener(
                        LoginActivity.this));
		/*********************************************************************** 
		 ****************************  qq处理 *****************************************
		 **********************************************************************/
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                RJSApplication.getAppContext());
		/*********************************************************************** 
		 ****************************  qq处理结束 *****************************************
		 **********************************************************************/

        forgetText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on right after the underline is set. The register link goes through the
        // same two steps.
        forgetText.getPaint().setAntiAlias(true);
        registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerText.getPaint().setAntiAlias(true);

        // Each watcher gets the activity, so it can react to edits in the username and password
        // fields.
        usernameInput.addTextChangedListener(new UsernameTextWatcher(
                LoginActivity.this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(
                LoginActivity.this));
    }

    /**
     * The password is cleared so the user has to type it again, and the server's message is shown
     * in the inline error row rather than as a toast.
     */
    @Override
    public void onError(ResponseData error) {
        // 如果登录出错，刷新界面
        closeLoadingProgressBar();
        passwordInput.setText("");
        showError(error.message);
    }

    /**
     * A response that arrives but reports failure is handled like onError: the message is shown
     * and the password is cleared.
     */
    @Override
    public void onSuccess(ResponseData result) {
        closeLoadingProgressBar();
        if (!result.isSuccess()) {
            showError(result.message);
            passwordInput.setText("");
        } else {
            // 记住密码
            if (rememberCheckBox.isChecked()) {
                // The checkbox state is written on every successful login, so unticking it later
                // overwrites an earlier true.
                SessionStore.saveNeedSave(true);
            } else {
                SessionStore.saveNeedSave(false);
            }
            // 登录成功，设置全局的Session
            String sessionToken = JsonUtils.getJsonField(result.resultStr,
                    "session_token");
            // The token is read from the session_token field of the raw JSON result. The static
            // flag on GeneratorActivity is set before the token is stored and before any broadcast
            // goes out.
            GeneratorActivity.patternVerified = true;
            // The token is saved before the broadcasts below, so any receiver that reads it from
            // SessionStore sees the new session.
            SessionStore.saveSessionToken(sessionToken);

            // 更新
            Intent intent = new Intent("com.wellarel.android.MainFragment.LOGIN_CHANGE");
            // LocalBroadcastManager only reaches receivers registered in this app process for
            // exactly this action string.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            //更新网页 H5
            Intent logG = new Intent("com.wellarel.android.ui.fragmentnew.WebFragment.ACTION_LOG_CHANGE");
            LocalBroadcastManager.getInstance(this).sendBroadcast(logG);
            Intent money = new Intent("com.wellarel.android.PersonFragment.MONEY_CHANGE");
            LocalBroadcastManager.getInstance(this).sendBroadcast(money);
            Intent logOut = new Intent("com.wellarel.android.ui.activitynew.WebActivity.ACTION_LOGOUT");
            LocalBroadcastManager.getInstance(this).sendBroadcast(logOut);
            // The result is set before finish, so a caller that started this screen for a result
            // gets RESULT_OK.
            this.setResult(Activity.RESULT_OK);
            // 关闭界面
            finish();
        }
    }
}
