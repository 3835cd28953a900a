package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.QuickInvert;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.ToastUtils;

/**
 * Settings screen for quick investing: it loads the saved setting into quickInvert and lets the
 * user pick full balance, a fixed amount or a rate. The three radio buttons are kept exclusive by
 * hand in onCheckedChanged, and each one writes its tender_type into quickInvert. On save,
 * validateTender checks the input for the current type (amount at least 50, rate from 1 to 20,
 * full balance with no input), then the type and one type-specific key and value are posted. The
 * title bar's right button and the help image give rule text.
 */
@InjectActivity(id = R.layout.activity_user_practical_assistance)
public class UserQueklyInvertActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * These views are looked up in onActivityViewCreated rather than injected, so they are null
     * until it runs.
     */
    RadioButton fullBalanceRadio; // 余额全投
    RadioButton accountRadio; // 投标金额
    RadioButton rateRadio; // 投标比例
    EditText accountInput; // 投标金额输入
    EditText rateInput; // 投标比例输入
    private ImageView helpImage;
    /**
     * Stays null until the load result arrives; until then validateTender rejects every save and
     * the radios record no type.
     */
    QuickInvert quickInvert;

    // 提交时需要
    private String tenderKey; // 参数名
    private String tenderValue; // 参数值

    /**
     * tender_type "1" means amount, "2" means rate and "3" means full balance (see
     * QuickInvertLoadListener). Checking a radio fires onCheckedChanged, which writes the same type
     * back to quickInvert.
     */
    private ResponseListener sortListener = new QuickInvertLoadListener(this);

    /**
     * A saved setting is confirmed in a toast and closes the screen (QuickInvertSaveListener).
     */
    private ResponseListener borrowListener = new QuickInvertSaveListener(this);

    private void loadSort() {
        showLoadingProgressBar();
        goPost(sortListener, GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/showsort",
                null, null, QuickInvert.class));
    }

    /**
     * 校验
     */
    private boolean validateTender() {
        // A missing setting or an empty type is treated as a failed load rather than bad input.
        if (quickInvert == null || TextUtils.isEmpty(quickInvert.tender_type)) {
            ToastUtils.showToast(R.string.quick_invert_loading_error_hint);
            return false;
        }

        if (quickInvert.tender_type.equals("1")) {
            String tenderAmount = accountInput.getText().toString().trim();
            if (!tenderAmount.equals("")) {
                try {
                    // Example: "49.5" parses but is below 50 and is refused; "abc" makes
                    // parseFloat throw and gets the format toast; "50" passes.
                    float amount = Float.parseFloat(tenderAmount);
                    if (amount >= 50) {
                        return true;
                    }
                    ToastUtils.showToast("投标金额不能小于50元");
                } catch (Exception e) {
                    ToastUtils.showToast("请输入正确的投标金额");
                }
            } else {
                ToastUtils.showToast("请输入投标金额");
            }
            return false;
        } else if (quickInvert.tender_type.equals("2")) {
            String quickInvertAmount = rateInput.getText().toString().trim();
            if (!quickInvertAmount.equals("")) {
                try {
                    float quickInvertRate = Float.parseFloat(quickInvertAmount);
                    // The negated form also rejects NaN: "NaN" parses, !(NaN >= 1) is true, and it
                    // is refused. Both bounds are inclusive, so 1 and 20 pass and 20.5 fails.
                    if (!(quickInvertRate >= 1)) {
                        ToastUtils.showToast("投标比例不能小于标的1%");
                        return false;
                    }
                    if (!(quickInvertRate <= 20)) {
                        ToastUtils.showToast("投标比例不能大于标的20%");
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    ToastUtils
                            .showToast("请输入正确的投标比例");
                    return false;
                }
            } else {
                ToastUtils.showToast("请输入投标比例");
                return false;
            }
        } else if (quickInvert.tender_type.equals("3")) {
            return true;
        }
        // Any other type is refused with no toast.
        return false;
    }

    @Override
    protected void onActivityViewCreated() {
        fullBalanceRadio = (RadioButton) findViewById(R.id.btnRecharge);
        accountRadio = (RadioButton) findViewById(R.id.etQuickInvert);
        rateRadio = (RadioButton) findViewById(R.id.btnWithdraw);
        accountInput = (EditText) findViewById(R.id.etInvert);
        rateInput = (EditText) findViewById(R.id.etRate);
        helpImage = (ImageView) findViewById(R.id.helpImg);

        // The base class's title bar shows a right button labeled as the rules, and
        // QuickInvertTextClickListener handles its clicks.
        bar.setRightVisible(true);
        bar.setRightBtnText("规则");

        fullBalanceRadio.setOnCheckedChangeListener(this);
        accountRadio.setOnCheckedChangeListener(this);
        rateRadio.setOnCheckedChangeListener(this);
        bar.setRightClick(new QuickInvertTextClickListener(this));
        loadSort();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one radio unchecks the other two; those unchecks call back here with isChecked
        // false, match no branch, and so cause no loop.
        if (fullBalanceRadio == buttonView && isChecked) {
            accountRadio.setChecked(false);
            rateRadio.setChecked(false);
            if (quickInvert != null) {
                quickInvert.tender_type = "3";
            }
            // Full balance needs no input, so both fields give up focus.
            accountInput.clearFocus();
            rateInput.clearFocus();
        } else if (accountRadio == buttonView && isChecked) {
            fullBalanceRadio.setChecked(false);
            rateRadio.setChecked(false);
            if (quickInvert != null) {
                quickInvert.tender_type = "1";
            }
            // Focusable is set again before requestFocus so the field can take focus from a touch
            // as well.
            accountInput.setFocusable(true);
            accountInput.setFocusableInTouchMode(true);
            accountInput.requestFocus();
        } else if (rateRadio == buttonView && isChecked) {
            accountRadio.setChecked(false);
            fullBalanceRadio.setChecked(false);
            if (quickInvert != null) {
                quickInvert.tender_type = "2";
            }
            rateInput.setFocusable(true);
            rateInput.setFocusableInTouchMode(true);
            rateInput.requestFocus();
        }

    }

    @OnClick({ R.id.helpImg, R.id.btn_save })
    public void onSaveClick(View view) {

        // Validation runs before the switch, so the help dialog also opens only while the current
        // setting is valid.
        if (validateTender()) {
            switch (view.getId()) {
            case R.id.btn_save: // 保存
                Bundle bundle = new Bundle();
                bundle.putString("tender_type", quickInvert.tender_type);
                // 根据投标类型，设置不同参数
                if (quickInvert.tender_type.equals("1")) {
                    tenderKey = "tender_account";
                    tenderValue = accountInput.getText().toString().trim();
                } else if (quickInvert.tender_type.equals("2")) {
                    tenderKey = "tender_rate";
                    tenderValue = rateInput.getText().toString().trim();
                } else if (quickInvert.tender_type.equals("3")) {
                    // Full balance sends the key "yue" with an empty value.
                    tenderKey = "yue";
                    tenderValue = "";
                }
                bundle.putString(tenderKey, tenderValue);
                showLoadingProgressBar();
                goPost(borrowListener,
                        GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/sortborrow", bundle,
                                new String[] { "tender_type", tenderKey }, null));
                break;
            case R.id.helpImg:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "余额全投:");
                bundle1.putString("message", "小于等于标的金额的20%，舍去小数");
                bundle1.putString("btn_pos", "知道了");
                // The bundle has no btn_neg, so only an acknowledge button is supplied, and no
                // click handler is set.
                QueryDialog dialog1 = QueryDialog.getInstance(bundle1);
                dialog1.show(getSupportFragmentManager(), "dialog");
                break;
            }
        }
    }
}
