/*
 * Collects a phone number for registration, checks it and the agreement box, then asks the user to
 * confirm before a code is sent to that number. A tap on the next button runs the checks in
 * submitPhone. If they pass, it opens a ConfirmDialog whose SendCodeDialogListener receives this
 * activity, the dialog and the number. A tap on the agreement link instead opens WebActivity on a
 * local protocol page, with validation turned off through the isValidate extra.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.ConfirmDialog;
import com.wellarel.android.utils.ToastUtils;

import java.util.regex.Pattern;

@InjectActivity(id = R.layout.activity_register_code)
public class RegisterSendCodeActivity extends BaseActivity {

    @ViewInject(R.id.tel_text_box)
    EditText phoneInput;
    @ViewInject(R.id.register_checkbox)
    private CheckBox agreementCheck;

    /**
     * Built with a reference to this activity when the activity object is constructed, which is
     * before any view is injected.
     */
    ResponseListener responseListener = new SendCodeResponseListener(RegisterSendCodeActivity.this);

    @OnClick({R.id.btn_next, R.id.tv_agreement})
    public void onRegisterClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submitPhone();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(RegisterSendCodeActivity.this, WebActivity.class);
                String path = "file://" + RegisterSendCodeActivity.this.getFilesDir() + "/www";
                intent.putExtra("website", path + "/protocol.html");
                intent.putExtra("title", "汇信达平台在线服务协议");
                intent.putExtra("isValidate", false);
                startActivity(intent);
                break;
        }
    }

    public void submitPhone() {
        String phoneNo = phoneInput.getText().toString();
        // Accepts exactly eleven ASCII digits and nothing else. "13800000000" passes, while a
        // ten-digit number, an empty field, or input with spaces or a leading plus sign fails.
        boolean numberCheck = Pattern.matches("^[0-9]{11}$", phoneNo);
        if (!numberCheck) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        // Checked after the number, so an invalid number is reported first even when the box is
        // unchecked.
        if (agreementCheck.isChecked() == false) {
            ToastUtils.showToast("请阅读并同意《汇信达在线服务协议》");
            return;
        }

        showCodeConfirmDialog(phoneNo);
    }

    @SuppressLint("NewApi")
    private void showCodeConfirmDialog(final String phoneNo) {
        final ConfirmDialog dialog = new ConfirmDialog(RegisterSendCodeActivity.this, "短信验证码将发送到：", phoneNo, "确定", "取消", null, true);
        dialog.setListener(new SendCodeDialogListener(RegisterSendCodeActivity.this, dialog, phoneNo));
        // Outside touches are turned off so a stray tap cannot dismiss the confirmation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityViewCreated() {
    }

}
