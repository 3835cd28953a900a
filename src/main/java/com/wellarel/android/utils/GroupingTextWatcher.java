/*
 * Keeps an EditText's text split into groups of four characters separated by spaces. The cursor is
 * moved past each separator that is added or removed.
 */
package com.wellarel.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class GroupingTextWatcher implements TextWatcher {
	private final EditText editText;

	GroupingTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A count of 1 means one character was typed. When the length reaches 4, 9, 14 or 19, a
		// space is appended and the cursor is placed after it. Example: typing the fourth digit
		// turns 1234 into "1234 " with the cursor at 5.
		if (count == 1) {
			if (s.length() == 4) {
				editText.setText(s + " ");
				editText.setSelection(5);
			}
			if (s.length() == 9) {
				editText.setText(s + " ");
				editText.setSelection(10);
			}
			if (s.length() == 14) {
				editText.setText(s + " ");
				editText.setSelection(15);
			}
			if (s.length() == 19) {
				editText.setText(s + " ");
				editText.setSelection(20);
			}
		} else if (count == 0) {
			if (s.length() == 4) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(3);
			}
			if (s.length() == 9) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(8);
			}
			if (s.length() == 14) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(13);
			}
			if (s.length() == 19) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(18);
			}
		}
	}

}
