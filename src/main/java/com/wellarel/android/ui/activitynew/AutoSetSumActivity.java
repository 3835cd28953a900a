/*
 * Lets the user choose how an automatic bid is sized: the whole balance, a fixed amount, or a
 * ratio. The edited AutoSetSumModel is returned to the caller. The model arrives as the "model"
 * extra, along with a "source" extra that widens the allowed ranges, and onActivityViewCreated
 * restores the radio selection and the saved values from it. onCheckedChanged keeps the three
 * radio buttons mutually exclusive and writes the matching tender_type code into the model.
 * Pressing back runs validateAndReturn, and the screen closes only once the input for the chosen
 * type passes its checks and a result intent has been set.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wellarel.android.R;
import com.wellarel.android.eneity.AutoSetSumModel;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.listener.DecimalInputWatcher;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

/**
 * 自动投标选择投标金额
 */
@InjectActivity(id = R.layout.activity_autoset_suminput)
public class AutoSetSumActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {
    private RadioButton radioBalance;
    private RadioButton radioAmount;
    private RadioButton radioRatio;
    private EditText ratioEdit;
    private EditText amountEdit;
    /**
     * Received from the caller and changed in place by onCheckedChanged, then sent back as the
     * "out" extra.
     */
    private AutoSetSumModel model;
    /**
     * Defaults to 0. A value of 1 raises the amount cap from 100000 to 300000 and the ratio cap
     * from 10 to 20 in validateAndReturn.
     */
    private int source = 0;

    @Override
    protected void onActivityViewCreated() {
        radioBalance = (RadioButton) findViewById(R.id.id_radio_balance);
        radioAmount = (RadioButton) findViewById(R.id.id_radio_amount);
        radioRatio = (RadioButton) findViewById(R.id.id_radio_ratio);
        amountEdit = (EditText) findViewById(R.id.id_amount_edit);
        ratioEdit = (EditText) findViewById(R.id.id_ratio_edit);
        // The caller must supply this extra, because model is dereferenced below without a null
        // check.
        model = (AutoSetSumModel) getIntent().getSerializableExtra("model");
        source = getIntent().getIntExtra("source", 0);
        if (source == 1) {
            ratioEdit.setHint("请输入1~20");
        }

        // Listeners are attached before the selection is restored, so the setChecked(true) below
        // also runs onCheckedChanged, which rewrites the same tender_type and focuses the matching
        // field.
        radioBalance.setOnCheckedChangeListener(this);
        radioAmount.setOnCheckedChangeListener(this);
        radioRatio.setOnCheckedChangeListener(this);
        // A tender_type other than "1", "2" or "3" leaves all three buttons unchecked.
        if ("3".equals(model.tender_type)) {
            radioBalance.setChecked(true);
            radioAmount.setChecked(false);
            radioRatio.setChecked(false);
        } else if ("1".equals(model.tender_type)) {
            radioBalance.setChecked(false);
            radioAmount.setChecked(true);
            radioRatio.setChecked(false);
        } else if ("2".equals(model.tender_type)) {
            radioBalance.setChecked(false);
            radioAmount.setChecked(false);
            radioRatio.setChecked(true);
        }

        // A stored "0" or "0.00" counts as unset, so the field stays empty and shows its hint
        // instead of a zero.
        if (!("0".equals(model.tender_account) || "0.00"
                .equals(model.tender_account))) {
            amountEdit.setText(NumberFormatUtils
                    .trimTrailingZeros(model.tender_account));
        }

        if (!("0".equals(model.tender_rate) || "0.00"
                .equals(model.tender_rate))) {
            ratioEdit.setText(NumberFormatUtils
                    .trimTrailingZeros(model.tender_rate));
        }
        amountEdit.addTextChangedListener(new DecimalInputWatcher(amountEdit));
        bar.setBackListener(new AutoSetSumCallback(this));
    }

    @Override
    public void onBackPressed() {
        // If validation fails, a toast has already explained why and the user stays on this
        // screen.
        boolean isRight = validateAndReturn();
        if (isRight) {
            super.onBackPressed();
        }
    }

    /**
     * Only the field for the current tender_type is checked. For "1" the amount must be at least
     * 50 and no more than the source cap; for "2" the ratio must lie between 1 and 10 (source 0)
     * or 1 and 20 (source 1); "3" skips the checks. For example, with source 1 an amount of 200000
     * passes, because the 10万 check applies only to source 0.
     */
    boolean validateAndReturn() {
        boolean result = false;
        if ("1".equals(this.model.tender_type)) {// 判断 金额
            String amountStr = this.amountEdit.getText().toString();
            if ("".equals(amountStr)) {
                ToastUtils.showToast("请输入最低投标");
                return result;
            }

            float amount;
            try {
                amount = Float.parseFloat(amountStr);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("金额输入不合法");
                return result;
            }

            if (amount < 50) {
                ToastUtils.showToast("投标金额不能小于50");
                return result;
            } else if (amount > 100000 && source == 0) {
                ToastUtils.showToast("投标金额不能大于10万");
                return result;
            } else if (amount > 300000 && source == 1) {
                ToastUtils.showToast("投标金额不能大于30万");
                return result;
            }

        } else if ("2".equals(this.model.tender_type)) {// 判断比例
            String rateStr = this.ratioEdit.getText().toString();
            if ("".equals(rateStr)) {
                ToastUtils.showToast("请输入投标比例");
                return result;
            }

            float rate;
            try {
                rate = Float.parseFloat(rateStr);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("投标比例不合法");
                return result;
            }
            if (source == 0) {
                if (rate < 1 || rate > 10) {
                    ToastUtils.showToast("投标比例请输入1到10的数字");
                    return result;
                }
            } else if (source == 1) {
                if (rate < 1 || rate > 20) {
                    ToastUtils.showToast("投标比例请输入1到20的数字");
                    return result;
                }
            }
        }
        // Both fields are copied back whatever the type, so the unused field's text, possibly
        // empty, is returned too.
        Intent intent = new Intent();
        model.tender_account = this.amountEdit.getText().toString();
        model.tender_rate = this.ratioEdit.getText().toString();
        intent.putExtra("out", model);
        setResult(Activity.RESULT_OK, intent);
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (radioBalance == buttonView && isChecked) {
            radioAmount.setChecked(false);
            radioRatio.setChecked(false);
            model.tender_type = "3";
            amountEdit.clearFocus();
            ratioEdit.clearFocus();

        } else if (radioAmount == buttonView && isChecked) {
            radioBalance.setChecked(false);
            radioRatio.setChecked(false);
            this.model.tender_type = "1";
            amountEdit.setFocusable(true);
            amountEdit.setFocusableInTouchMode(true);
            amountEdit.requestFocus();

        } else if (radioRatio == buttonView && isChecked) {
            radioAmount.setChecked(false);
            radioBalance.setChecked(false);
            this.model.tender_type = "2";
            ratioEdit.setFocusable(true);
            ratioEdit.setFocusableInTouchMode(true);
            ratioEdit.requestFocus();
        }
    }
}
