/*
 * Binds a new mobile number to the account, with an ID-card check when the real-name status calls
 * for it. On creation it reads the "isBind" extra and, if that is false, queries the real-name
 * status, whose listener decides whether the ID-card row is shown. The send button checks for an
 * 11-digit phone and opens a confirm dialog; confirming requests an SMS code, and the code
 * listener starts the countdown that updateCountdown draws on the button. Submit checks the phone,
 * the code and, when the row is visible, the ID card, then posts them to updateCode. Both posts
 * use type "5".
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.ToastUtils;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 认证手机号
 */
@InjectActivity(id = R.layout.activity_user_mobile_binding)
public class UserMobileBindingActivity extends BaseActivity {

    @ViewInject(R.id.editTextPhone)
    private EditText phoneInput;
    @ViewInject(R.id.textViewButtonSend)
    private TextView sendCodeButton;
    @ViewInject(R.id.editTextAuthCode)
    private EditText codeInput;
    @ViewInject(R.id.editTextIdCard)
    private EditText idCardInput;
    @ViewInject(R.id.layoutUserRealName)
    LinearLayout idCardLayout;

    /**
     * Comes from the "isBind" extra; when true the status query is skipped, so the ID-card row
     * keeps the visibility the layout gives it.
     */
    private boolean isBind = false;

    /**
     * A sent code starts the 60-second countdown (MobileBindingSendCodeListener and
     * MobileBindingCountdownTask); a failure is shown in a toast and resets the button.
     */
    private ResponseListener securityCodeListener = new MobileBindingSendCodeListener(this);

    /**
     * Countdown state shared with the countdown handler and task; updateCountdown is what renders
     * its value.
     */
    int countdown;
    Timer countdownTimer;

    Handler countdownHandler = new MobileBindingCountdownHandler(this);

    /**
     * A changed phone is confirmed in a toast and closes the screen; a refusal is shown in a
     * dialog (MobileChangeResponseListener).
     */
    private ResponseListener updateCodeListener = new MobileChangeResponseListener(this);
    
    /**
     * The ID-card row is shown only when the real-name status call reports status 1
     * (RealNameStatusListener).
     */
    private ResponseListener realNameStatusListener = new RealNameStatusListener(this);

    /**
     * The status request sends no body; the loading bar is shown just before it.
     */
    final void checkRealNameStatus() {
        if (!isBind) {
            showLoadingProgressBar();
            goPost(realNameStatusListener, GenerateRequest.postSubmit(
                    "https://japi.lending.example/service/v2/user/realname/status.json", null, null));
        }
    }
    
    /**
     * Negative button closes this screen. Positive button checks the real-name status again.
     */
    final void showRetryDialog(String message) {
        // QueryDialog reads the title, message, btn_pos and btn_neg keys from this bundle; the
        // title is left empty.
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", message);
        bundle.putString("btn_pos", "重试");
        bundle.putString("btn_neg", "返回");
        QueryDialog dialog = QueryDialog.getInstance(bundle);
        dialog.setOnBtnClick(new MobileBindingConfirmListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 请求发送短信验证码
     */
    final void requestSecurityCode() {
        Bundle bundle = new Bundle();
        // updateSecurityCode sends the same type "5", so the two requests must stay in step.
        bundle.putString("type", "5");
        bundle.putString("phone", phoneInput.getText().toString().trim());

        showLoadingProgressBar();
        goPost2(securityCodeListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v1/userSecurity/getSecurityCode.json", bundle, new String[] { "type", "phone" },
                null));
    }

    /**
     * Example: count 60 shows "60s" on a grey, unclickable button; count 0 or below restores the
     * label, the clickable state and the code background.
     */
    public void updateCountdown(int count) {
        if (count < 1) {
            sendCodeButton.setClickable(true);
            sendCodeButton.setBackgroundResource(R.drawable.select_code_bg);
            sendCodeButton.setText("获取验证码");
        } else {
            sendCodeButton.setText(count + "s");
            sendCodeButton.setClickable(false);
            sendCodeButton.setBackgroundResource(R.color.grey1);
        }
    }

    /**
     * position picks the buttons' action (MobileBindingDialogListener): 0 closes the screen, 1
     * sends a code.
     */
    void showConfirmDialog(String message, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", message);
        bundle.putString("btn_pos", "确定");
        bundle.putString("btn_neg", "取消");
        final QueryDialog dialog = QueryDialog.getInstance(bundle);
        dialog.setOnBtnClick(new MobileBindingDialogListener(this, position, dialog));
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private boolean isValidPhone(String phone) {
        // Accepts exactly eleven digits: "13800000000" passes, while a ten-digit string or one
        // with a space or dash fails.
        return phone.equals("") ? false : Pattern.matches("^[\\d]{11}$", phone);
    }

    public void updateSecurityCode(String phone, String scode) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "5");
        bundle.putString("phone", phone);
        bundle.putString("code", scode);
        // The idcard key is always present because it is listed as required; it is an empty string
        // when the row is hidden.
        if (idCardLayout.getVisibility() == View.VISIBLE) {
            bundle.putString("idcard", idCardInput.getText().toString());
        } else {
            bundle.putString("idcard", "");
        }
        
        showLoadingProgressBar();
        goPost2(updateCodeListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v1/userSecurity/updateCode.json", bundle, new String[] { "type", "phone",
                        "code", "idcard" }, null));
    }

    @Override
    protected void onActivityViewCreated() {

        // Extras can be null when the screen is started without any, and then isBind stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isBind = bundle.getBoolean("isBind");
        }
        checkRealNameStatus();
    }

    @OnClick({ R.id.buttonSubmit, R.id.textViewButtonSend })
    public void onclick(View view) {

        switch (view.getId()) {
        case R.id.textViewButtonSend:
            String phone = phoneInput.getText().toString().trim();
            if (!isValidPhone(phone)) {
                ToastUtils.showToast("请输入正确的手机号");
            } else {
                // Position 1 makes the dialog's positive button send the code, so no SMS goes out
                // without the user confirming the number.
                showConfirmDialog("我们将发送验证码短信到这个手机号码：" + phone, 1);
            }
            break;
        case R.id.buttonSubmit:
            String pp = phoneInput.getText().toString().trim(); // 手机号
            String pc = codeInput.getText().toString().trim(); // 验证码
            // Checks run in order (phone, then code, then ID card), and the first failure shows
            // its toast and stops the submit.
            if (!isValidPhone(pp)) {
                ToastUtils.showToast("请输入正确的手机号");
                break;
            }
            if ("".equals(pc)) {
                ToastUtils.showToast("请输入短信验证码");
                break;
            }
            
            // The ID card is required only when the real-name status made the row visible;
            // emptiness is checked before format, so each case gets its own message.
            if (idCardLayout.getVisibility() == View.VISIBLE) {
                if (!InputValidator.isNotEmpty(idCardInput)) {
                    ToastUtils.showToast(R.string.idcard_input_hint);
                    return;
                }
                if (!InputValidator.isIdCardValid(idCardInput.getText().toString())) {
                    ToastUtils.showToast(R.string.idcard_unvalidate_message);
                    return;
                }
            }
            
            updateSecurityCode(pp, pc);
            break;
        }
    }
}
