/*
 * Shows an already-bound phone and starts the change flow. onActivityViewCreated sets the title
 * and fixed labels. Each onResume shows the progress bar and posts to getphonestatus, with the
 * reply parsed as Phone and handled by MaskedPhoneListener. The change button opens a
 * DialogSmsCode that asks for the code sent to the old number, and its button is handled by
 * MobileBindSmsListener. The dialog, countdown, timer, handler and response listener fields are
 * package-private and shared with those helper objects, each of which is built with this activity.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Phone;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.DialogSmsCode;

import java.util.Timer;

@InjectActivity(id = R.layout.activity_user_mphone)
public class UserMobileBindActivity extends BaseActivity {

    /**
     * Static, so it keeps its value across instances for the whole process; UserInfoActivity
     * writes 1 before opening this screen and 0 before opening the binding screen.
     */
    public static int mobileBindMode=0;


    @ViewInject(R.id.user_phone_msg)
    private TextView messageText;// 通过手机认证


    @ViewInject(R.id.phone)
    private TextView phoneLabel;// 手机号码


    @ViewInject(R.id.btn_user_mphone)
    private Button changeButton;// 更换绑定手机

    @ViewInject(R.id.hintText)
    TextView hintText;

    DialogSmsCode smsDialog;

    int countdown;

    Timer countdownTimer;

    /**
     * Despite the field names, codeListener holds the submit listener and bindListener holds the
     * send-code listener.
     */
    ResponseListener codeListener = new UserMobileBindSubmitListener(this);

    ResponseListener bindListener = new SendSmsCodeListener(this);

    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for an activity
     * field is the main thread.
     */
    Handler timerHandler = new SmsCountdownHandler(this);

    /**
     * 获取手机绑定状态
     */
    private void loadPhoneStatus() {
        showLoadingProgressBar();
        goPost(phoneStatusListener, GenerateRequest.postSubmit(
                "https://www.lending-service.example/service/v2/user/getphonestatus", null, null,
                Phone.class));
    }

    public ResponseListener phoneStatusListener = new MaskedPhoneListener(this);



    private void showSmsDialog(){
        Bundle args = new Bundle();
        args.putString("title", "解除原绑定手机号");
        args.putString("message", "请输入原绑定手机号接收到的验证码");
        // Stored in a field and replaced with a new dialog on each tap.
        smsDialog = DialogSmsCode.getInstance(args);
        smsDialog.setBtnOnclick(new MobileBindSmsListener(this));
        smsDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void onActivityViewCreated() {
        bar.setTitle("绑定手机");
        messageText.setText("您已通过手机认证");
        phoneLabel.setText("手机号码：");
        changeButton.setText("更换绑定手机");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the masked number is fetched again whenever the screen returns.
        loadPhoneStatus();
    }


    @OnClick(R.id.btn_user_mphone)
    public void onclik(View view){
        switch (view.getId()) {
            case R.id.btn_user_mphone://更改绑定手机
                showSmsDialog();
                break;

            default:
                break;
        }
    }
}
