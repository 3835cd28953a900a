package com.wellarel.android.ui.fragmentnew;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellarel.android.R;

/**
 * Toggles the DialogSmsCode positive button on whether the code field has non-blank text. Only
 * onTextChanged does any work here.
 */
class SmsCodeTextWatcher implements TextWatcher {
	final DialogSmsCode owner;

	SmsCodeTextWatcher(DialogSmsCode paramDialogSmsCode) {
		this.owner = paramDialogSmsCode;
	}

	public void afterTextChanged(Editable paramEditable) {
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	/**
	 * Reads the whole new text, not just the changed range. Trimming gives input of only spaces
	 * the disabled state.
	 */
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		String str = paramCharSequence.toString().trim();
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
