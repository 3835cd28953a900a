/*
 * Lets the user enter an SMS code to validate or change a bound mobile number, pre-filling the
 * code from the "code" intent extra. The send button's 60-second countdown starts when the screen
 * opens. A background thread lowers the shared countdown field once a second and posts message 0
 * to countdownHandler, which redraws or re-enables the button on the handler's thread. Submit
 * posts the code and phone to an endpoint chosen by UserMobileBindActivity.mobileBindMode. The
 * send button asks for a new code through sendCodeListener.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

/**
 * 安全中心 - 验证码验证
 */
@InjectActivity(id = R.layout.activity_user_mobile_bind_auth_code)
public class UserMobileBindAuthCodeActivity extends BaseActivity {

    @ViewInject(R.id.textViewPhone)
    TextView phoneView;
    @ViewInject(R.id.editTextPhone)
    EditText codeInput;
    @ViewInject(R.id.textViewButtonSend)
    TextView sendCodeButton;
    
    /**
     * Seconds left on the send button; written by the countdown thread and read by
     * countdownHandler.
     */
    int countdown;

    /**
     * A sent code is announced in phoneView and restarts the countdown; an error is shown there
     * instead (BindAuthCodeSendListener).
     */
    private ResponseListener sendCodeListener = new BindAuthCodeSendListener(this);

    /**
     * A confirmed code is told in a toast and closes the screen (ChangePasswordResponseListener).
     */
    private ResponseListener submitListener = new ChangePasswordResponseListener(this);
    
    /**
     * Built in a field initializer, so it uses the looper of the thread that constructs the
     * activity, and button updates run there rather than on the countdown thread.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
                // The last message arrives after countdown hits 0, so the label returns and the
                // button is clickable again; from 60 that takes 60 ticks.
                if (countdown > 0) {
                    sendCodeButton.setText(countdown + "s");
                } else {
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("获取验证码");
                }
                break;
            }
        }
    };

    /**
     * Sets the counter to 60 and disables the button before the thread starts, so no click gets
     * through between the two.
     */
    final void startCountdown() {
        countdown = 60;
        sendCodeButton.setEnabled(false);
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (countdown > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Decrementing after the sleep means the first redraw, about one second in,
                    // shows "59s" rather than "60s".
                    countdown--;
                    countdownHandler.sendEmptyMessage(0);
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onActivityViewCreated() {

        String code = getIntent().getStringExtra("code");
        if (code != null && !code.equals("")) {
            codeInput.setText(code);
        }
        startCountdown();
    }

    @OnClick({ R.id.buttonSubmit, R.id.textViewButtonSend })
    public void onclick(View view) {

        showLoadingProgressBar();

        Bundle bundle = new Bundle();
        // The number comes from the "mobile" extra and is sent under the key "phone" for both
        // requests.
        bundle.putString("phone", getIntent().getStringExtra("mobile"));

        switch (view.getId()) {
        case R.id.buttonSubmit:

            // Mode 0 selects the validate endpoint; any other value selects the change endpoint.
            String url = (UserMobileBindActivity.mobileBindMode == 0) ? "https://www.lending.example/service/v2/user/validatephone"
                    : "https://www.lending.example/service/v2/user/changephone";
            bundle.putString("smscode", codeInput.getText().toString().trim());
            goPost(submitListener,
                    GenerateRequest.postSubmit(url, bundle, new String[] { "smscode", "phone" }, null));
            break;
        case R.id.textViewButtonSend:
            // Only "phone" is listed as a required key here, while submit also lists "smscode";
            // this call passes SendCodeResult.class where submit passes null.
            goPost(sendCodeListener,
                    GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/getvalidatephonecode", bundle,
                            new String[] { "phone" }, SendCodeResult.class));
            break;
        }
    }
}
