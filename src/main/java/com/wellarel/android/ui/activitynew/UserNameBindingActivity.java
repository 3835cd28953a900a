/*
 * Real-name verification form that collects a name, an ID-card number and an image captcha.
 * onActivityViewCreated prepares the image loader with caching off, and onResume puts up a
 * placeholder and fetches a fresh captcha tied to the session token. Submit validates locally,
 * asks the user to confirm in a dialog, and only the dialog's positive button posts the form
 * through submitIdCard. When the "isRegister" extra is present, a next button is shown that simply
 * closes the screen.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * 实名认证
 */
@InjectActivity(id = R.layout.activity_user_name_bind_step_one_new)
public class UserNameBindingActivity extends BaseActivity {

    @ViewInject(R.id.editTextPhone)
    private EditText nameInput;
    @ViewInject(R.id.inputIdCard)
    private EditText idCardInput;
    @ViewInject(R.id.inputImageCode)
    private EditText captchaInput;
    @ViewInject(R.id.imageViewCode)
    private ImageView captchaImage;
    @ViewInject(R.id.buttonNext)
    private Button submitButton;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    /**
     * Stays false until onActivityViewCreated has built imageLoader and displayOptions, so an
     * earlier loadCaptcha call does nothing.
     */
    private boolean captchaLoadable;
    /**
     * Set when the intent merely has the "isRegister" extra; its value is never read.
     */
    boolean isRegister = false;

    /**
     * Success and failure are both told in a dialog (UserNameBindResponseListener): success ends
     * the flow, and after a failure the positive button reloads the captcha.
     */
    private ResponseListener verifyListener = new UserNameBindResponseListener(this);

    /**
     * The buttons act by buttonType (UserNameBindDialogListener): 1 submits the form, 4 reloads the
     * captcha, 5 ends the flow.
     */
    final void showConfirmDialog(String message, int buttonType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", message);
        bundle.putString("btn_pos", "确定");
        bundle.putString("btn_neg", "取消");
        final QueryDialog dialog = QueryDialog.getInstance(bundle);
        dialog.setOnBtnClick(new UserNameBindDialogListener(this, buttonType, dialog));
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 提交前校验
     * 
     * @return true -- success; false -- failure.
     */
    private boolean validateInputs() {
        String pName = nameInput.getText().toString().trim();
        String pIdCard = idCardInput.getText().toString().trim();
        // The name must be non-empty. The ID must be 15 digits, or 17 digits followed by a digit
        // or an x in either case.
        if (pName.equals("")
                || !Pattern.matches("^(\\d{15}|\\d{17}[\\dxX])$", pIdCard)) {
            ToastUtils.showToast("请输入正确的用户名和身份证号");
        } else {
            // The captcha is checked only after the name and ID pass, so each submit shows at most
            // one toast.
            String captchaCode = captchaInput.getText().toString().trim();
            if (captchaCode.equals("")) {
                ToastUtils.showToast("图片验证码不能为空");
            } else {
                return true;
            }
        }
        return false;
    }

    final void loadCaptcha() {
        if (!captchaLoadable)
            return;
        // The session token in the query ties this image to the current session; the URL stays the
        // same within a session, which is why caching is turned off.
        imageLoader.displayImage("https://japi.lending.example/service/v2/call/verify.json?session_id=" + SessionStore.getSessionToken(),
                captchaImage, displayOptions);
    }

    final void submitIdCard() {
        Bundle bundle = new Bundle();
        // The same trimmed values that validateInputs checked are sent.
        bundle.putString("name", nameInput.getText().toString().trim());
        bundle.putString("idcard", idCardInput.getText().toString().trim());
        bundle.putString("code", captchaInput.getText().toString().trim());
        showLoadingProgressBar();
        goPost2(verifyListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v2/user/checkidcard.json", bundle, new String[] { "name", "idcard",
                        "code" }, null));
    }

    @Override
    protected void onActivityViewCreated() {
        captchaLoadable = true;
        // With both caches off, calling displayImage again on the same URL fetches a new image
        // instead of reusing the old one.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
        imageLoader = ImageLoader.getInstance();

        if (getIntent().hasExtra("isRegister")) {
            isRegister = true;
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({ R.id.buttonSubmit, R.id.imageViewCode, R.id.buttonNext })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.buttonSubmit:
            if (validateInputs()) {
                showConfirmDialog(
                        "请确认本人信息，通过后不能修改。若信息不匹配将需要登录示例平台官网进行二次认证",
                        1);
            }
            break;

        case R.id.imageViewCode:
            loadCaptcha();
            break;

        case R.id.buttonNext:
            finish();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The placeholder hides the previous captcha while the new one loads.
        captchaImage.setImageResource(R.drawable.captcha_placeholder);
        loadCaptcha();
    }
}
