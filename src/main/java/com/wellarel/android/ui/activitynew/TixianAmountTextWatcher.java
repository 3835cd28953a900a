/*
 * Input filter for the withdrawal amount field. onTextChanged rewrites the text in place: it cuts
 * extra decimals, puts a zero before a leading dot and drops digits after a leading zero.
 * afterTextChanged then restyles the target and hands the text to
 * PersonTixianActivity.checkBeforeWithdraw with false as the second argument.
 */
package com.wellarel.android.ui.activitynew;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import com.wellarel.android.R;

/**
 * Keeps the amount a decimal with at most two places. It swaps the target's background between
 * empty and nonempty input and rechecks the amount after every edit.
 */
class TixianAmountTextWatcher implements TextWatcher {
    /**
     * The activity whose checkBeforeWithdraw checks each new amount.
     */
    final PersonTixianActivity activity;
    private EditText input;
    /**
     * Only its background and padding change here; its text and enabled state are left alone.
     */
    private TextView target;

    public TixianAmountTextWatcher(PersonTixianActivity personTixianActivity, EditText editText, TextView textView) {
        this.activity = personTixianActivity;
        this.input = editText;
        this.target = textView;
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Changing the background resets padding, so it is saved and restored
        int paddingLeft = this.target.getPaddingLeft();
        int paddingRight = this.target.getPaddingRight();
        int paddingTop = this.target.getPaddingTop();
        int paddingBottom = this.target.getPaddingBottom();
        // Reads the field rather than the editable argument, so the test sees the text after any
        // rewrite made in onTextChanged.
        if (TextUtils.isEmpty(this.input.getText())) {
            this.target.setBackgroundResource(R.drawable.btn_round_gray);
        } else {
            this.target.setBackgroundResource(R.drawable.btn_round_red);
        }
        this.target.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The recheck uses the text after any cutting done in onTextChanged.
        this.activity.checkBeforeWithdraw(this.input.getText().toString(), false);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String stringBuilder;
        // Keep at most two decimal places
        if (charSequence.toString().contains(".") && (charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2) {
            // For example, "12.345" is cut to "12.34", the index of "." plus 3. Each setText
            // re-enters this watcher with the shortened text.
            charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
            this.input.setText(charSequence);
            // Moves the cursor back to the end, because setText otherwise resets it to the start.
            this.input.setSelection(charSequence.length());
        }
        // A leading "." becomes "0."
        if (charSequence.toString().trim().substring(0).equals(".")) {
            // The later checks in this call see the rewritten text. "." becomes "0.", which passes
            // the leading-zero check because its second character is the dot.
            charSequence = "0" + charSequence;
            this.input.setText(charSequence);
            // "0." has length 2, so the cursor lands at its end.
            this.input.setSelection(2);
        }
        // No further digits after a leading zero unless followed by "."
        if (charSequence.toString().startsWith("0")) {
            stringBuilder = charSequence.toString();
            // A lone "0" has length 1 and is kept; otherwise the second character decides.
            if (stringBuilder.trim().length() > 1 && !stringBuilder.substring(1, 2).equals(".")) {
                // For example, "05" and "00" become "0", while "0.5" is kept.
                this.input.setText(charSequence.subSequence(0, 1));
                this.input.setSelection(1);
            }
        }
    }
}
