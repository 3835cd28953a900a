/*
 * Changes the signed-in user's password. As soon as the view is created, it posts a real-name
 * status query for the user's phone, handled by a separate response listener. The visibility of
 * the verification-code row then decides two things: whether validateInputs demands a code, and
 * whether the change request carries one or an empty string. A commit tap checks the network,
 * validates the fields, shows the loading bar and posts the change request with this activity as
 * the listener. onSuccess and onError close the bar, and only a successful change closes the
 * screen. showRetryDialog offers a retry/back dialog whose buttons are handled by
 * DialogClickAdapter.
 */
package com.wellarel.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;

/**
 * 修改密码
 */
@InjectActivity(id = R.layout.activity_password_manage)
public class PasswordManageActivity extends BaseFragmentActivity {

    @ViewInject(R.id.act_pwd_manage_now_editText)
    private EditText oldPasswordInput;
    @ViewInject(R.id.act_pwd_manage_new_pwd_editText)
    private EditText newPasswordInput;
    @ViewInject(R.id.act_pwd_manage_confirm_pwd_editText)
    private EditText confirmPasswordInput;
    @ViewInject(R.id.act_pwd_manage_verify_editText)
    private EditText verifyCodeInput;
    /**
     * Its visibility at validation and commit time decides whether a verification code is required
     * and sent.
     */
    @ViewInject(R.id.act_pwd_manage_verify_layout)
    LinearLayout verifyCodeLayout;



    /**
     * Handles only the real-name status query, which keeps it apart from the change-password
     * response delivered to the activity's own callbacks.
     */
    private ResponseListener responseListener = new PasswordManageResponseListener(
            PasswordManageActivity.this);



    /**
     * 显示带有重试、返回按钮的对话框
     */

    final void showRetryDialog(String msg) {
        // The title is left empty. The two button labels read retry and back, and the dialog is
        // tagged "dialog" in the support fragment manager.
        String message = msg; // 返回的错误信息

        Bundle args = new Bundle();
        args.putString("title", "");
        args.putString("message", message);
        args.putString("btn_pos", "重试");
        args.putString("btn_neg", "返回");

        QueryDialog dialog = QueryDialog.getInstance(args);
        dialog.setOnBtnClick(new DialogClickAdapter(this, dialog));
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 验证各项输入框
     * @return boolean的结果
     */
    private boolean validateInputs() {
        // Checks run in a fixed order and only the first failure is toasted. For example, a filled
        // old password and an empty new one gives the no-new-password message. An empty or
        // mismatched confirmation gives the same not-same message. The code checks run only while
        // the verification row is visible.
        String newPassword = newPasswordInput.getText().toString();
        if (!InputValidator.isNotEmpty(oldPasswordInput)) {
            ToastUtils.showToast(R.string.notice_no_old_password);
            return false;
        } else if (!InputValidator.isNotEmpty(newPasswordInput)) {
            ToastUtils.showToast(R.string.notice_no_new_password);
            return false;
        } else if (!InputValidator.isNotEmpty(newPassword)) {
            ToastUtils.showToast(getResources().getString(
                    R.string.notice_empty_password));
            return false;
        } else if (!InputValidator.isValidPassword(newPassword)) {
            ToastUtils.showToast(getResources().getString(
                    R.string.notice_valid_password));
            return false;
        } else if (!InputValidator.isNotEmpty(confirmPasswordInput)
                || !InputValidator.isSameAs(newPasswordInput,
                confirmPasswordInput)) {
            ToastUtils.showToast(R.string.notice_new_password_not_same);
            return false;
        } else if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
            if (!InputValidator.isNotEmpty(verifyCodeInput)) {
                ToastUtils.showToast(R.string.notice_no_verify_code);
                return false;
            } else if (!InputValidator.isValidVerifyCode(verifyCodeInput
                    .getText().toString())) {
                ToastUtils.showToast(R.string.notice_valid_verify_code);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 查询实名认证状态
     */
    final void loadRealNameStatus() {
        // The query is keyed by the phone number on the static BaseActivity.user, so that user
        // object must already be loaded. The loading bar is shown before the post.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phoneOrEmail", BaseActivity.user.userphone);
        showLoadingProgressBar();
        goPost(responseListener, GenerateRequest.postSubmit(
                "https://japi.lender.example/service/v2/user/realname/status.json", params, null));
    }

    /**
     * 界面创建后查询实名认证状态
     */
    @Override
    protected void onActivityViewCreated() {
        loadRealNameStatus();

    }

    /**
     * 点击返回，关闭现在的activity
     * @param v
     */
    @OnClick(R.id.iv_head_left)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * 点击提交
     * @param v
     */
    @OnClick(R.id.act_pwd_manage_commit_btn)
    public void onCommitClick(View v) {
        // Offline, the user sees only the no-internet toast and no field is validated.
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showToast(R.string.no_internet_tip);
            return;
        }
        if (validateInputs()) {
            showLoadingProgressBar();
            // With the verification row hidden, an empty string is sent in place of a code, so the
            // request never gets a null argument.
            String verifyCodeStr = "";
            if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
                verifyCodeStr = verifyCodeInput.getText().toString();
            }
            goPost(PasswordManageActivity.this, GenerateRequest
                    .getChangePasswordRequest(oldPasswordInput.getText()
                            .toString(), newPasswordInput.getText().toString(),
                    verifyCodeStr));
        }
    }

    /**
     * Failures are shown as a toast, and all entered fields are kept.
     */
    @Override
    public void onError(ResponseData error) {
        closeLoadingProgressBar();
        ToastUtils.showToast(error.message);
    }

    /**
     * A result that reports failure leaves the screen open with the server's message. Only success
     * shows the confirmation and closes it.
     */
    @Override
    public void onSuccess(ResponseData result) {
        closeLoadingProgressBar();
        if (!result.isSuccess()) {
            ToastUtils.showToast(result.message);
        } else {
            ToastUtils.showToast(R.string.pwd_manage_total_success);
            finish();
        }
    }

}
