package com.wellarel.android.ui.fragmentnew;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the withdrawal amount in money form: at most two decimals, a lone "." becomes "0.", and a
 * leading 0 may only be followed by ".".
 */
class AmountTextWatcher implements TextWatcher {

    final TixianNowFragment fragment;

    AmountTextWatcher(TixianNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        int point = text.indexOf(".");
        if (point >= 0 && text.length() - 1 - point > 2) {
            text = text.substring(0, point + 3);
            fragment.edt_jine.setText(text);
            fragment.edt_jine.setSelection(text.length());
        }
        if (text.trim().equals(".")) {
            text = "0" + text.trim();
            fragment.edt_jine.setText(text);
            fragment.edt_jine.setSelection(2);
        }
        if (text.startsWith("0") && text.trim().length() > 1 && text.charAt(1) != '.') {
            fragment.edt_jine.setText(text.subSequence(0, 1));
            fragment.edt_jine.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
