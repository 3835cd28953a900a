/*
 * Modal pay-password prompt. onCreate inflates the layout, binds the views and wires four helper
 * classes that read this dialog's package-private fields. Through those fields, confirmButton,
 * context and both listeners are state shared with the helpers. Confirm and cancel run the
 * matching listener and then dismiss, typing toggles the confirm button, and the forgot-password
 * link opens another activity.
 */
package com.wellarel.android.ui.fragmentnew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.android.R;

public class PayPasswordDialog extends Dialog {
	private Button cancelButton;
	/**
	 * Read by CancelClickListener; while it is null, the cancel button only dismisses the dialog.
	 */
	CancelListener cancelListener;
	Button confirmButton;
	ConfirmListener confirmListener;
	Context context;
	private EditText passwordInput;
	private TextView forgetPasswordView;
	private String title;
	private TextView titleView;

	public PayPasswordDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Applies the customDialog style. The title is only stored here and is written to titleView in
	 * onCreate, once the views exist.
	 */
	public PayPasswordDialog(Context context, String title) {
		this(context, R.style.customDialog);
		this.title = title;
	}

	/**
	 * Does nothing before onCreate has bound passwordInput. Because the check trims first, text
	 * made only of spaces is left in place.
	 */
	public void clearInput() {
		if ((this.passwordInput != null)
				&& (!this.passwordInput.getText().toString().trim().equals(""))) {
			this.passwordInput.setText("");
		}
	}

	/**
	 * Returns the trimmed text. passwordInput is null until onCreate runs, so a call before the
	 * dialog is created throws.
	 */
	public String getPasswordInput() {
		return this.passwordInput.getText().toString().trim();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_password);
		this.confirmButton = ((Button) findViewById(R.id.button_ok));
		this.cancelButton = ((Button) findViewById(R.id.button_cancel));
		this.passwordInput = ((EditText) findViewById(R.id.input_password));
		this.forgetPasswordView = ((TextView) findViewById(R.id.tv_forget_password));
		this.titleView = ((TextView) findViewById(R.id.text_title));
		this.titleView.setText(this.title);
		this.forgetPasswordView
				.setOnClickListener(new ForgetPasswordClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
		this.passwordInput
				.addTextChangedListener(new PasswordTextWatcher(this));
	}

	public void setOnConfirmListener(ConfirmListener listener) {
		this.confirmListener = listener;
	}
}
