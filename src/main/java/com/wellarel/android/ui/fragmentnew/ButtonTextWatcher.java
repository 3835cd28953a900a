/*
 * Keeps an InputDialog's confirm button in step with its text field. After each edit, blank or
 * whitespace-only text greys out and disables the button, and any other text restyles and enables
 * it.
 */
package com.wellarel.android.ui.fragmentnew;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellarel.android.R;

class ButtonTextWatcher implements TextWatcher {
	final InputDialog owner;

	ButtonTextWatcher(InputDialog dialog) {
		this.owner = dialog;
	}

	/**
	 * Reads the owner's confirmButton and context directly, so both must be assigned before the
	 * first edit. Trimming first means "  " disables the button while " a" enables it.
	 */
	public void afterTextChanged(Editable s) {
		String str = s.toString().trim();
		if ((str == null) || (str.equals(""))) {
			this.owner.confirmButton.setBackgroundResource(R.drawable.profile_bt_normal);
			this.owner.confirmButton.setTextColor(this.owner.context.getResources().getColor(R.color.text_gray));
			this.owner.confirmButton.setEnabled(false);
			return;
		}
		this.owner.confirmButton.setBackgroundResource(R.drawable.loginandregister_bt_normal);
		this.owner.confirmButton.setTextColor(this.owner.context.getResources().getColor(R.color.white));
		this.owner.confirmButton.setEnabled(true);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
