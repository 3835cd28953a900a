/*
 * Enables or disables the PayPasswordDialog's confirm button from the password field after every
 * edit. Blank or whitespace-only input greys the button out and disables it; anything else gives
 * it the active background and white text and enables it.
 */
package com.wellarel.android.ui.fragmentnew;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellarel.android.R;

class PasswordTextWatcher implements TextWatcher {
	final PayPasswordDialog owner;

	PasswordTextWatcher(PayPasswordDialog dialog) {
		this.owner = dialog;
	}

	/**
	 * PayPasswordDialog.onCreate registers this watcher after confirmButton is assigned, so the
	 * button is bound before any edit arrives here. A password made only of spaces counts as
	 * empty.
	 */
	public void afterTextChanged(Editable s) {
		String str = s.toString().trim();
		if ((str == null) || (str.equals(""))) {
			this.owner.confirmButton.setBackgroundResource(R.drawable.profile_bt_normal);
			this.owner.confirmButton.setTextColor(this.owner.context
					.getResources().getColor(R.color.text_gray));
			this.owner.confirmButton.setEnabled(false);
			return;
		}
		this.owner.confirmButton.setBackgroundResource(R.drawable.loginandregister_bt_normal);
		this.owner.confirmButton.setTextColor(this.owner.context
				.getResources().getColor(R.color.white));
		this.owner.confirmButton.setEnabled(true);
	}

	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
