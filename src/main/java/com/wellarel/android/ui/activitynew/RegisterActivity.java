/*
 * Registration screen for a phone number passed in the launching intent. Opening the screen starts
 * the verification-code countdown at once. The get-code button posts a code request only while its
 * text carries the get-code label, and the submit button validates the fields in order before
 * posting the registration through registerListener. The referral toggle decides whether a
 * referral code is required and sent.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.login_register)
public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.log_yonghu_zhanghao)
    EditText phoneInput;
    @ViewInject(R.id.jiaoyizhifu_yanzheng)
    private EditText codeInput;

    @ViewInject(R.id.reg_get_code
    )
    TextView getCodeButton;

    @ViewInject(R.id.ll_yaoqingma)
    private View referralLayout;
    @ViewInject(R.id.log_up_yaoqingma)
    private EditText referralInput;
    @ViewInject(R.id.user_agreet
    )
    private CheckBox agreementCheck;
    @ViewInject(R.id.log_up_yaoqingma_riht)
    private ImageView arrowIcon;
    Handler countdownHandler;
    private String phone;
    int countdownSeconds = 60;
    private ResponseListener registerListener = new RegisterSuccessListener(
            this);
    private ResponseListener sendCodeListener = new RegisterCodeListener(this);

    /**
     * Validation stops at the first failure with its toast: an empty phone field, then the length
     * and pattern checks on the text held in pwd, then an empty code, then an empty referral code
     * while the referral row is visible.
     */
    private void submitRegister() {
        String pwd = phoneInput.getText().toString();
        String yanzcode = codeInput.getText().toString();
        if (!InputValidator.hasInput(phoneInput)) {
            ToastUtils.showToast(R.string.tips_mobile);
        } else if (!InputValidator.isPasswordLengthValid(pwd)) {
            ToastUtils.showToast(getResources().getString(R.string.tips_pwd1));
        } else if (!InputValidator.isPasswordPatternValid(pwd)) {
            ToastUtils.showToast(getResources().getString(R.string.tips_pwd2));
        } else if (!InputValidator.hasInput(codeInput)) {
            ToastUtils.showToast("请输入验证码");
        } else if (referralLayout.getVisibility() == View.VISIBLE && !InputValidator.hasInput(referralInput)) {
            ToastUtils.showToast("请输入推荐码");
        } else {
            showLoadingProgressBar();
            Bundle params = new Bundle();
            // The phone comes from the intent extra, not from an input field, and is null when the
            // extra was absent.
            params.putString("phone", phone);
            params.putString("password", pwd);
            params.putString("code", yanzcode);
            // A hidden referral row sends an empty recommend_id even if text was typed into it
            // earlier.
            if (referralLayout.getVisibility()== View.VISIBLE) {
                params.putString("recommend_id",referralInput.getText().toString());
            } else {
                params.putString("recommend_id", "");
            }
            params.putString("requestCode", "");
            // The string array names the five parameters, matching the keys put in the bundle
            // above.
            goPost(registerListener, GenerateRequest.postSubmit(
                    "https://japi.lendapp.example/service/v2/user/registe.json", params, new String[]{
                            "phone", "password", "code", "recommend_id",
                            "requestCode"}, null));
        }

    }

    final void startCountdown() {
        // Each call makes a new handler before starting the thread, and the code button is
        // disabled from this point so it cannot be tapped.
        countdownHandler = new RegisterCountdownHandler(this);
        getCodeButton.setEnabled(false);
        new RegisterCountdownThread(this).start();
    }

    @Override
    protected void onActivityViewCreated() {
        Intent intent = getIntent();
        if (intent.hasExtra("phone")) {
            phone = intent.getStringExtra("phone");
        }
        agreementCheck
                .setOnCheckedChangeListener(new PasswordShowListener(this));
        // The countdown begins as soon as the screen opens, without a tap on the get-code button.
        startCountdown();
    }

    @OnClick({
            R.id.reg_get_code
            , R.id.reg_up_tv_but
            , R.id.btn_recommend
    })
    public void onRegisterClick(View v) {
        switch (v.getId()) {
            case R.id.reg_get_code:
                // With any other button text the click is ignored, so no second request goes out.
                if (getCodeButton.getText().toString().contains("获取验证码")) {
                    showLoadingProgressBar();
                    Bundle params = new Bundle();
                    params.putString("phone", phone);
                    goPost2(sendCodeListener,
                            GenerateRequest.postSubmit(
                                    "https://japi.lendapp.example/service/v1/user/getRegisteCodeEncrypt.json",
                                    params, new String[]{"phone",}, null));
                }
                break;
            case R.id.reg_up_tv_but:
                submitRegister();
                break;
            case R.id.btn_recommend:
                // 展开或收起推荐码输入
                if (referralLayout.getVisibility() == View.GONE) {
                    referralLayout.setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(R.drawable.squere_arrow_up);
                } else {
                    referralLayout.setVisibility(View.GONE);
                    arrowIcon.setImageResource(R.drawable.squere_arrow_down);
                }
                break;
        }

    }
}
