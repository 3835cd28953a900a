/*
 * Toggles a DialogSmsCode's btn_pos as the code field changes. Blank or whitespace-only text greys
 * it out and disables it; anything else gives it the red rounded background and enables it.
 */
package com.wellarel.android.ui.fragmentnew;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellarel.android.R;

class SmsCodeTextWatcher implements TextWatcher {
	final DialogSmsCode owner;

	SmsCodeTextWatcher(DialogSmsCode dialog) {
		this.owner = dialog;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	/**
	 * Reacts in onTextChanged rather than afterTextChanged. It resolves colors through
	 * owner.getActivity(), so it relies on that call returning an activity while text is being
	 * edited.
	 */
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		String str = s.toString().trim();
		if ((str == null) || (str.equals(""))) {
			this.owner.btn_pos.setBackgroundResource(R.drawable.profile_bt_normal);
			this.owner.btn_pos.setTextColor(this.owner.getActivity()
					.getResources().getColor(R.color.text_gray));
			this.owner.btn_pos.setEnabled(false);
			return;
		}
		this.owner.btn_pos.setBackgroundResource(R.drawable.btn_round_red);
		this.owner.btn_pos.setTextColor(this.owner.getActivity()
				.getResources().getColor(R.color.white));
		this.owner.btn_pos.setEnabled(true);
	}
}
