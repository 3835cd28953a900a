/*
 * Keeps the recharge amount field in a valid money format while the user types, and asks the
 * activity to recompute the income after every change. Corrections are made by writing the
 * shortened text back into amountInput. That write fires this watcher again with the corrected
 * text.
 */
package com.wellarel.android.ui.activitynew;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 充值输入框的监听器 1.不能有两个前导零"0" 2.小数点后最多两位 3.第一个数字不能是.
 */
class ChongZhiAmountWatcher implements TextWatcher {
    final ChongZhiActivity activity;

    ChongZhiAmountWatcher(ChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable listener) {
        activity.refreshIncome();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the digits after the point. For "1.234" that is 5 - 1 - 1 = 3, so the text is
            // cut to "1.23" and the cursor moves to its end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString()
                        .subSequence(0,
                                s.toString().indexOf(".") + 3);
                activity.amountInput.setText(s);
                activity.amountInput.setSelection(s.length());
            }
        }
        // Only a field holding just "." matches here; it becomes "0." with the cursor after the
        // point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.amountInput.setText(s);
            activity.amountInput.setSelection(2);
        }
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero followed by anything but a point is cut back to "0", so "05" becomes
            // "0" while "0.5" stays.
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.amountInput.setText(s.subSequence(0, 1));
                activity.amountInput.setSelection(1);
            }
        }
    }
}
