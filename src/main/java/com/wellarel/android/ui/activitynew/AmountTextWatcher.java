/*
 * Normalises what the user types into the investment amount field of ChongZhiActivity and turns it
 * into the sum that must be paid. onTextChanged rewrites the text in the field itself. It keeps at
 * most two decimals, turns a lone "." into "0.", and cuts a leading zero that is not followed by a
 * dot down to "0". afterTextChanged reads the field back, writes the payable sum into balanceLabel
 * and sets the submit button's background, but only once projectInfo has been loaded.
 */
package com.wellarel.android.ui.activitynew;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wellarel.android.R;
import com.wellarel.android.utils.NumberFormatUtils;

class AmountTextWatcher implements TextWatcher {

    final ChongZhiActivity activity;
    AmountTextWatcher(ChongZhiActivity chongZhiActivity) {
        activity = chongZhiActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputAmount = activity.investAmountInput.getText().toString();
        float amount = 0;
        // An empty field counts as an amount of 0.
        if (!TextUtils.isEmpty(inputAmount)) {
            amount = Float.parseFloat(inputAmount);
        }
        if (activity.projectInfo != null) {
            try {
                // The payable sum scales the typed amount by hasToPay / leftBorrowMoney, so an
                // amount of 50 with hasToPay 200 and leftBorrowMoney 1000 gives 10.
                float balance = amount * activity.projectInfo.hasToPay / activity.projectInfo.leftBorrowMoney;
                // Once the typed amount reaches hasToPay, the label shows hasToPay itself instead
                // of the scaled value.
                if(amount<activity.projectInfo.hasToPay){
                    activity.balanceLabel.setText(NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatFloatTwoDecimals(balance)) + "元");
                }else{
                    activity.balanceLabel.setText(NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatFloatTwoDecimals(activity.projectInfo.hasToPay)) + "元");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Any positive amount gives the ordinary button look, and zero or an empty field gives
            // the bar look.
            if (amount > 0) {
                activity.submitButton
                .setBackgroundResource(R.drawable.btnordinary_drawable);
            } else {
                activity.submitButton.setBackgroundResource(R.drawable.bottom_bar_invest_background);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // This counts the characters after the dot. For "12.345" that is 6 - 1 - 2 = 3, which
            // is more than 2, so the text is cut to "12.34" and the cursor moves to its end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.investAmountInput.setText(s);
                activity.investAmountInput.setSelection(s.length());
            }
        }
        // A text that is exactly "." becomes "0.", and the cursor goes to position 2, just after
        // the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.investAmountInput.setText(s);
            activity.investAmountInput.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // "05" is cut back to "0", while "0.5" is kept because its second character is the
            // dot.
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.investAmountInput.setText(s.subSequence(0, 1));
                activity.investAmountInput.setSelection(1);
            }
        }
    }

}
