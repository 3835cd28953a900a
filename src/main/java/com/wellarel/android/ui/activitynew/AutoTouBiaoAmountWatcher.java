/*
 * Keeps the minimum-invest field of AutoTouBiaoActivity in a decimal amount format while the user
 * types. It also keeps the last non-empty entry in the activity's pendingValue, so the auto-adjust
 * toggle can restore it.
 */
package com.wellarel.android.ui.activitynew;

import android.text.Editable;
import android.text.TextWatcher;

class AutoTouBiaoAmountWatcher implements TextWatcher {

    private final AutoTouBiaoActivity activity;

    AutoTouBiaoAmountWatcher(AutoTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the digits after the point. For "12.345" the point is at index 2, so 6-1-2=3
            // > 2, and the text is cut at index 2+2+1=5, giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                activity.minInvestEdit.setText(s);
                activity.minInvestEdit.setSelection(s.length());
            }
        }
        // A lone "." becomes "0.", with the cursor placed after it.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.minInvestEdit.setText(s);
            activity.minInvestEdit.setSelection(2);
        }

        // A leading zero that is not followed by a point, such as "05", is reduced to "0".
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.minInvestEdit.setText(s.subSequence(0, 1));
                activity.minInvestEdit.setSelection(1);

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = activity.minInvestEdit.getText().toString();
        // Empty text is skipped, so clearing the field (as the auto-adjust toggle does) keeps the
        // previous value in pendingValue.
        if (!"".equals(value)) {
            activity.pendingValue = value;
        }
    }
}
