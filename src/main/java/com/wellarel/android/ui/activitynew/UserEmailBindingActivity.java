/*
 * Lets the user enter an email address and request a verification mail. The send button trims the
 * input. A blank value shows a QueryDialog with logic value 1; otherwise the email is posted to
 * sendvalidateemail with no result class, and the reply goes to UserEmailBindListener.
 * showMessageDialog is package-private and hands both its logic value and the dialog itself to
 * UserEmailBindDialogListener.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;

@InjectActivity(id = R.layout.activity_user_bind_phone)
public class UserEmailBindingActivity extends BaseActivity {

    @ViewInject(R.id.desc_prompt)
    private TextView descText;

    @ViewInject(R.id.address_label)
    private TextView emailLabel;

    @ViewInject(R.id.btn_send_code)
    private Button sendButton;

    @ViewInject(R.id.text_email)
    EditText emailInput;

    /**
     * Builds a dialog with an empty title, the given message and a single 确定 button; logicValue
     * and the dialog instance are passed to the click listener.
     */
    final void showMessageDialog(String msg,int logicValue){
        Bundle args = new Bundle();
        args.putString("title", "");
        args.putString("message",msg);
        args.putString("btn_pos", "确定");
        QueryDialog dialog = QueryDialog.getInstance(args);
        dialog.setOnBtnClick(new UserEmailBindDialogListener(this, logicValue,dialog));
        // Shown under the fixed tag "dialog" on the support fragment manager.
        dialog.show(getSupportFragmentManager(), "dialog");
    }


    private ResponseListener sendListener= new UserEmailBindListener(this);


    @Override
    protected void onActivityViewCreated() {
        bar.setTitle("绑定邮箱");
        descText.setText("邮箱验证后，可通过邮箱找回您忘记的密码");
        emailLabel.setText("邮箱地址：");
        sendButton.setText("发送验证");

    }

    @OnClick(R.id.btn_send_code)
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:// 发送验证

                // Only blank input is rejected: "  " trims to "" and opens the dialog, while any
                // non-blank text such as "abc" is sent as is.
                if (emailInput.getText().toString().trim().equals("")) {

                    showMessageDialog("请输入正确的邮箱",1);
                } else {
                    Bundle b = new Bundle();
                    b.putString("email", emailInput.getText().toString().trim());
                    // Shows the progress bar before the request goes out.
                    showLoadingProgressBar();
                    goPost(sendListener, GenerateRequest.postSubmit(
                            "https://www.lending-service.example/service/v2/user/sendvalidateemail", b,
                            new String[] { "email" }, null));
                }

                break;
            default:
                break;
        }
    }
}
