/*
 * Collects what is needed to add a bank card: the bank from a wheel picker panel, the province and
 * city from SelectCityActivity, the card number typed twice, the branch and an SMS code. On
 * creation it requests bank info when online, or shows the form at once when offline. The agree
 * button validates the input and then opens a QueryDialog whose BankCardConfirmListener receives
 * the values; the SMS button posts a code request. Response and handler objects are built with
 * this activity and reach it through its package-private fields.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.eneitynew.BankInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.widget.WheelView;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 功能描述： 用户账户信息-银行卡新增
 */
@InjectActivity(id = R.layout.activity_bankcard_add)
public class MyBankCardAddActivity extends BaseActivity {
    @ViewInject(R.id.wheel_view)
    WheelView wheelView;
    @ViewInject(R.id.bank_name)
    private TextView bankNameText;
    @ViewInject(R.id.province_value)
    private TextView provinceText;
    @ViewInject(R.id.city_value)
    private TextView cityText;
    @ViewInject(R.id.bank_label)
    TextView bankLabel;
    @ViewInject(R.id.card_num)
    EditText cardNumberInput;
    @ViewInject(R.id.card_num_repeat)
    EditText confirmCardInput;
    @ViewInject(R.id.branch_input)
    private EditText branchNameInput;
    @ViewInject(R.id.sms_code_input)
    EditText smsCodeInput;

    @ViewInject(R.id.city_picker_panel)
    private View cityPickerView;
    @ViewInject(R.id.empty_view)
    private LinearLayout formLayout;
    @ViewInject(R.id.progress_view)
    private View progressView;
    @ViewInject(R.id.get_sms_code)
    TextView getSmsCodeButton;

    int pendingType;
    ArrayList<MapBean> regions;
    BankInfo bankInfo;
    boolean firstLoad = true;
    /**
     * Set only by a successful result from SelectCityActivity; until then both stay null, which
     * validateInput rejects.
     */
    private String provinceName;
    private String cityName;
    Handler handler = new CountdownHandler(this);
    ResponseListener submitListener = new BankCardAddListener(this);
    private ResponseListener smsCodeListener = new SmsCodeListener(this);
    ResponseListener verifyListener = new BankCardBindListener(this);
    //初始化远程数据的Listener
    private ResponseListener bankInfoListener = new BankInfoListener(this);

    /**********************************************************************************************
     * 辅助处理方法
     ***********************************************************************************************/
    final void showForm() {
        // Swaps the loading view for the form, both after the bank-info response and when the
        // device is offline.
        formLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Runs the checks in order and shows a toast for the first one that fails. The trimmed card
     * number must have 13 to 30 characters: 12 fails, 13 passes, 31 fails. bank, num, branch and
     * code must be non-null, while province and city may be null and are then rejected.
     */
    public boolean validateInput(String bank, String num, String branch,
                                 String province, String city, String code, String again) {
        boolean isSuccess = false;
        if (bank.equals("")) {
            ToastUtils.showToast("请选择开户银行");
        } else if (num.length() < 13 || num.length() > 30) {
            ToastUtils.showToast("银行卡号输入不正确");
        } else if (!num.equals(again)) {
            ToastUtils.showToast("您两次输入的银行卡号不一致");
        } else if (province == null || city == null || province.equals("") || city.equals("")) {
            ToastUtils.showToast("请选择开户地区");
        } else if (branch.equals("")) {
            ToastUtils.showToast("请输入开户支行");
        } else if (code.equals("")) {
            ToastUtils.showToast("请输入验证码");
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }


    /**********************************************************************************************
     * 重载方法
     ***********************************************************************************************/
    @Override
    public void goPost(ResponseListener listener, Request request) {
        // Sends requests straight through the application instance instead of the base class's
        // path.
        RJSApplication.instance.sendRequest(listener, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the SelectCityActivity launch; the names are kept so the next
        // launch of the picker can pre-fill them.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            provinceName = data.getStringExtra("provinceName");
            cityName = data.getStringExtra("cityName");
            provinceText.setText(provinceName);
            cityText.setText(cityName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityViewCreated() {
        // Draws the SMS button label underlined by rendering it as HTML.
        getSmsCodeButton.setText(Html.fromHtml("<u>获取验证码</u>"));
        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingProgressBar();
            // Posts the bank-info request with no bundle or keys; BankInfoListener handles the
            // reply.
            goPost(bankInfoListener, GenerateRequest.postSubmit("https://www.app.example/service/v2/charge/addcard",
                    null, null, BankInfo.class));
        } else {
            ToastUtils.showToast(R.string.no_internet);
            // Offline, the form is still shown, so the user can fill it in even though no bank
            // info arrived.
            showForm();
        }

        // Both card-number fields get the same input filter, so the typed and the confirmed values
        // follow the same rules before they are compared.
        InputValidator.applyInputFilter(cardNumberInput);
        InputValidator.applyInputFilter(confirmCardInput);
        confirmCardInput.setOnFocusChangeListener(new CardNumberFocusListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back closes the bank picker panel first and leaves the screen only when the panel is
        // hidden.
        if (cityPickerView.getVisibility() == View.VISIBLE) {
            cityPickerView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(value = {R.id.but1, R.id.btn_city, R.id.picker_ok,
            R.id.picker_cancel, R.id.city_picker_panel, R.id.lin1,
            R.id.lin2, R.id.acc_bank_help, R.id.bank_choose_supported})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but1:
                cityPickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_city:
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityName", cityName);
                // Request code 1 is the one onActivityResult checks before reading the province
                // and city.
                this.startActivityForResult(intent, 1);
                break;
            case R.id.picker_ok:
                cityPickerView.setVisibility(View.GONE);
                // Copies the wheel's selected text into the bank name, which submitInfo reads as
                // the bank value.
                bankNameText.setText(wheelView.getSelectedText());
                break;
            case R.id.picker_cancel:
                cityPickerView.setVisibility(View.GONE);
                break;
            case R.id.bank_choose_supported:
                // Both help entries open TiyanHelpActivity and differ only in the title and the
                // string resource passed as "context".
                intent = new Intent(this, TiyanHelpActivity.class);
                intent.putExtra("title", "支持充值的银行");
                intent.putExtra("context", getResources().getString(R.string.supported_bank));
                startActivity(intent);
                break;
            case R.id.acc_bank_help:
                intent = new Intent(this, TiyanHelpActivity.class);
                intent.putExtra("title", "温馨提示");
                intent.putExtra("context", getResources().getString(R.string.bank_transition_tip));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(value = {R.id.agree_bind, R.id.get_sms_code})
    public void submitInfo(View view) {
        switch (view.getId()) {
            case R.id.agree_bind:
                String bank = bankNameText.getText().toString().trim();
                String num = cardNumberInput.getText().toString().trim();
                String branch = branchNameInput.getText().toString().trim();
                String province = this.provinceName;
                String city = this.cityName;
                String code = smsCodeInput.getText().toString().trim();
                String again = confirmCardInput.getText().toString().trim();
                // These pre-checks give their own toasts for an empty bank or an empty card field
                // before validateInput runs its full ordered checks.
                if (TextUtils.isEmpty(bank)) {
                    ToastUtils.showToast("请选择开户银行");
                } else if (TextUtils.isEmpty(num)||TextUtils.isEmpty(again)) {
                    ToastUtils.showToast("您还未输入银行卡号");
                } else if (!num.equals(again)) {
                    ToastUtils.showToast("您两次输入的银行卡号不一致");
                } else if (validateInput(bank, num, branch, province, city, code, again)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("message", this.getResources().getString(R.string.card_temp_tip));
                    bundle.putString("btn_pos", "确定");
                    bundle.putString("btn_neg", "取消");
                    // Configures the confirm dialog: empty title, the temporary-card tip as
                    // message, confirm and cancel buttons, and style 3.
                    bundle.putInt("style", 3);
                    QueryDialog queryDialog = QueryDialog.getInstance(bundle);
                    // The confirm listener gets the validated values and the dialog itself.
                    queryDialog.setOnBtnClick(new BankCardConfirmListener(MyBankCardAddActivity.this,
                            num, bank, branch, province, city, code, queryDialog));
                    queryDialog.show(getSupportFragmentManager(), "dialog");
                }
                break;
            case R.id.get_sms_code:
                // The progress bar is shown before the SMS code request is posted, and
                // smsCodeListener handles the reply.
                showLoadingProgressBar();
                goPost(smsCodeListener, GenerateRequest.postSubmit("https://www.app.example/service/v2/user/getsmscode1", null, null, null));
                break;
            default:
                break;
        }
    }
}
