/*
 * DialogFragment that asks for an SMS code, built from the arguments passed through getInstance:
 * style picks the window theme, while message and title fill the text views. onCreateView wires
 * all three buttons to this class's onClick, which forwards confirm and the SMS button to the
 * OnPasswordResultListener set with setBtnOnclick, and dismisses on cancel. The SMS button greys
 * itself out when pressed and stays disabled until setSmsBtnText gets a value below 1, so the
 * caller drives the countdown.
 */
package com.wellarel.android.ui.fragmentnew;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.android.R;

public class DialogSmsCode extends DialogFragment implements
		android.view.View.OnClickListener {

	private OnPasswordResultListener btnclick;

	Button btn_pos; // 确认

	private TextView txt_message, txt_title;

	private EditText edt_input;

	private Button btn_neg, btn_sms;

	public static DialogSmsCode getInstance(Bundle bundle) {
		DialogSmsCode dialog = new DialogSmsCode();
		dialog.setArguments(bundle);
		return dialog;
	}

	public String getInputStr() {
		return edt_input.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The positive and SMS cases call btnclick directly, so setBtnOnclick must run before the
		// dialog is shown; confirming does not dismiss the dialog.
		case R.id.btn_pos:
			btnclick.onConfirmed();
			break;
		case R.id.btn_neg:
			DialogSmsCode.this.dismiss();
			break;
		case R.id.btn_sms:
			btn_sms.setClickable(false);
			btn_sms.setBackgroundResource(R.color.grey1);
			btnclick.onCancelled();
			break;
		default:
			break;
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;

		// Only THEME_HOLO_LIGHT selects dialog2; any other value, including a missing style
		// argument read as 0, uses dialog1.
		if (getArguments().getInt("style") == AlertDialog.THEME_HOLO_LIGHT) {
			dialog = new Dialog(getActivity(), R.style.dialog2);
		} else {
			dialog = new Dialog(getActivity(), R.style.dialog1);
		}
		// 动态设置dialog的宽度
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// The dialog spans the full display width.
		p.width = d.getWidth();
		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.popup_foget_pay_password, container);
		btn_pos = (Button) v.findViewById(R.id.btn_pos);
		btn_neg = (Button) v.findViewById(R.id.btn_neg);
		edt_input = (EditText) v.findViewById(R.id.edt_input);
		btn_sms = (Button) v.findViewById(R.id.btn_sms);
		txt_message = (TextView) v.findViewById(R.id.txt_message);
		txt_title = (TextView) v.findViewById(R.id.tv_title);
		txt_message.setText(getArguments().getString("message"));
		String title = getArguments().getString("title");
		// An empty or missing title keeps the layout's own title text.
		if (!TextUtils.isEmpty(title)) {
			txt_title.setText(title);
		}

		btn_pos.setOnClickListener(this);
		btn_neg.setOnClickListener(this);
		btn_sms.setOnClickListener(this);

		edt_input.addTextChangedListener(new SmsCodeTextWatcher(this));
		
		return v;
	}

	public void setBtnOnclick(OnPasswordResultListener btnclick) {
		this.btnclick = btnclick;
	}

	/**
	 * The setters touch views, so they only work after onCreateView has run.
	 */
	public void setInputStr(String sb) {
		edt_input.setText(sb);
	}

	public void setMessage(int message) {
		txt_message.setText(message);
	}

	public void setMessage(String msg) {
		txt_message.setText(msg);
	}

	/**
	 * A time of 30 shows "30s"; 0 or less restores clickability, the original drawable and the
	 * request label.
	 */
	public void setSmsBtnText(int time) {
		if (time < 1) {
			btn_sms.setClickable(true);
			btn_sms.setBackgroundResource(R.drawable.btn_my_invest);
			btn_sms.setText("获取验证码");
		} else {
			btn_sms.setText(time + "s");
		}
	}
	
}
