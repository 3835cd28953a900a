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
import com.wellarel.android.eneitynew.BaseEntity;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseEntity;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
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
     * Read from the "isBind" extra. When true, the real-name check is skipped and the ID-card row
     * keeps its layout visibility.
     */
    private boolean isBind = false;

    /**
     * On success a Timer runs at once and then every 1000 ms. The first tick already shows 59s.
     * The task cancels itself after the tick that brings the counter to 0, which restores the
     * button.
     */
    private ResponseListener securityCodeListener = new ResponseListener() {
        @Override
        public void onSuccess(BaseEntity baseEntity) {
            ToastUtils.showToast("验证码发送成功");
            countdown = 60;
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countdown--;
                    countdownHandler.sendEmptyMessage(0);
                    if (countdown < 1) {
                        cancel();
                    }
                }
            }, 0, 1000);
        };

        @Override
        protected void onFailure(String message, ResponseEntity entity) {
            super.onFailure(message, entity);
            // A null message falls back to the default text, so the retry dialog always has a
            // message.
            showRetryDialog((message != null) ? message : "很抱歉，发送验证码失败！\n请稍后重试");
        }
    };

    int countdown;
    Timer countdownTimer;

    /**
     * Timer ticks run off the main thread. This handler, created with the activity on the main
     * thread, applies them to the views.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
                updateCountdown(countdown);
                break;
            }
        }
    };

    /**
     * Carries the entered phone and code to the auth-code screen, which reads them as "mobile" and
     * "code".
     */
    private ResponseListener updateCodeListener = new ResponseListener() {
        @Override
        public void onSuccess(BaseEntity baseEntity) {

            Bundle bundle = new Bundle();
            bundle.putString("mobile", phoneInput.getText().toString().trim());
            bundle.putString("code", codeInput.getText().toString().trim());
            startActivityForResult(UserMobileBindAuthCodeActivity.class, bundle, 0);
        };
    };
    
    /**
     * The ID-card row is shown (0 is View.VISIBLE) only when the real-name status call succeeds.
     * It is hidden (8 is View.GONE) on failure.
     */
    private ResponseListener realNameStatusListener = new ResponseListener() {
        public void onSuccess(BaseEntity baseEntity) {
            idCardLayout.setVisibility(0);
        };
        
        protected void onFailure(String message, ResponseEntity entity) {
            idCardLayout.setVisibility(8);
        };
        
    };

    final void checkRealNameStatus() {
        if (!isBind) {
            showLoadingProgressBar();
            goPost(realNameStatusListener, GenerateRequest.postSubmit(
                    "https://japi.lending.example/service/v2/user/realname/status.json", null, null));
        }
    }
    
    /**
     * Left button closes this screen. Right button requests a new code.
     */
    final void showRetryDialog(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", message);
        bundle.putString("btn_pos", "重试");
        bundle.putString("btn_neg", "返回");
        QueryDialog dialog = QueryDialog.getInstance(bundle);
        dialog.setOnBtnClick(new QueryDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick(QueryDialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onRightClick(QueryDialog dialog) {
                dialog.dismiss();
                requestSecurityCode();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 请求发送短信验证码
     */
    final void requestSecurityCode() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "5");
        bundle.putString("phone", phoneInput.getText().toString().trim());

        showLoadingProgressBar();
        goPost2(securityCodeListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v1/userSecurity/getSecurityCode.json", bundle, new String[] { "type", "phone" },
                null));
    }

    /**
     * A count below 1 restores the clickable button. Otherwise it shows the seconds left and
     * blocks clicks.
     */
    public void updateCountdown(int count) {
        if (count < 1) {
            sendCodeButton.setClickable(true);
            sendCodeButton.setBackgroundResource(R.drawable.select_code_bg);
            sendCodeButton.setText("获取验证码");
        } else {
            sendCodeButton.setText(count + "s");
            sendCodeButton.setClickable(false);
            sendCodeButton.setBackgroundResource(2131492923);
        }
    }

    /**
     * position picks the action for the positive button. Only 1, which sends a code, does
     * anything.
     */
    private void showConfirmDialog(String message, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", message);
        bundle.putString("btn_pos", "确定");
        bundle.putString("btn_neg", "取消");
        final QueryDialog dialog = QueryDialog.getInstance(bundle);
        dialog.setOnBtnClick(new QueryDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick(QueryDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(QueryDialog dialog) {
                dialog.dismiss();
                switch (position) {
                case 1:
                    requestSecurityCode();
                    break;
                }

            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Pattern.matches needs the whole string to match, so only exactly 11 digits pass. Ten digits
     * or a leading "+" fail.
     */
    private boolean isValidPhone(String phone) {
        return phone.equals("") ? false : Pattern.matches("^[\\d]{11}$", phone);
    }

    public void updateSecurityCode(String phone, String scode) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "5");
        bundle.putString("phone", phone);
        bundle.putString("code", scode);
        // "idcard" is always sent, as an empty string when the row is hidden, so the key list
        // stays fixed.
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
                showConfirmDialog("我们将发送验证码短信到这个手机号码：" + phone, 1);
            }
            break;
        case R.id.buttonSubmit:
            String pp = phoneInput.getText().toString().trim(); // 手机号
            String pc = codeInput.getText().toString().trim(); // 验证码
            if (!isValidPhone(pp)) {
                ToastUtils.showToast("请输入正确的手机号");
                break;
            }
            // Checks run in this order: phone, then code, then ID card. Only the first failure is
            // reported.
            if ("".equals(pc)) {
                ToastUtils.showToast("请输入短信验证码");
                break;
            }
            
            // The ID card is validated only while its row is shown.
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
