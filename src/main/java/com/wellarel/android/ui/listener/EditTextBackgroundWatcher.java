/*
 * Pairs an EditText with a TextView used as its clear control. After each edit, the TextView's
 * background switches between two drawables depending on whether the field is empty. While typing,
 * the same two-decimal, leading-dot and leading-zero rules as DecimalInputWatcher rewrite the
 * text.
 */
package com.wellarel.android.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.android.R;

public class EditTextBackgroundWatcher implements TextWatcher {
	private EditText editText;
	private TextView textView;

	public EditTextBackgroundWatcher(EditText editText, TextView textView) {
		this.editText = editText;
		this.textView = textView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Padding is read first because setBackgroundResource can replace it with the new
		// drawable's padding; it is put back at the end.
		int left = textView.getPaddingLeft();
		int right = textView.getPaddingRight();
		int top = textView.getPaddingTop();
		int bottom = textView.getPaddingBottom();
		// Empty text gets one drawable, any text the other.
		if (TextUtils.isEmpty(editText.getText())) {
			textView.setBackgroundResource(R.drawable.btn_edit_delete);
		} else {
			textView.setBackgroundResource(R.drawable.side_ico_delete_normal);
		}
		textView.setPadding(left, top, right, bottom);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 判断小数点后一位的数字的长度,禁止多小数点输入
		if (s.toString().contains(".")) {
			// E.g. "12.345": the dot is at 2, and 6-1-2=3 > 2, so the text becomes "12.34" with
			// the cursor at its end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		// 以小数点开头时前面补0
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// 如果第一个数字为0，第二个不为点，就不允许输入
		if (s.toString().startsWith("0")) {
			if (s.toString().trim().length() > 1) {
				// A leading 0 followed by anything other than a dot is cut back to "0".
				if (!s.toString().substring(1, 2).equals(".")) {
					editText.setText(s.subSequence(0, 1));
					editText.setSelection(1);
				}
			}
		}
	}

}
