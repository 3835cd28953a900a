/*
 * Keeps an EditText holding a money-style decimal by rewriting its text as the user types. It cuts
 * digits past two decimal places, turns a lone dot into "0.", and drops what follows a leading 0
 * unless it is a dot. Each setText fires this watcher again on the rewritten text.
 */
package com.wellarel.android.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    EditText editText;

    public DecimalInputWatcher(EditText editText) {

        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断小数点后一位的数字的长度,禁止多小数点输入
        if (s.toString().contains(".")) {
            // Counts the characters after the first dot; e.g. "3.456" has its dot at 1, and
            // 5-1-1=3 > 2, so it is cut to "3.45".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // 以小数点开头时前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            // This only matches when the whole trimmed text is ".". It becomes "0." with the
            // cursor after the dot.
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // 如果第一个数字为0，第二个不为点，就不允许输入
        if (s.toString().startsWith("0")) {
            if (s.toString().trim().length() > 1) {
                // E.g. "05" is cut back to "0", while "0.5" is left alone.
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
        }
    }

}
