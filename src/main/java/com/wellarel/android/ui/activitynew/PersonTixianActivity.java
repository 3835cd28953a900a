/*
 * Withdrawal screen: on creation it wires the amount watcher and the check-box listeners, then
 * loads withdraw data as WithdrawInfo2. A submitted amount is checked locally against the 100
 * minimum and the balance in withdrawInfo, then sent to checkBefWithdraw with the free-chance
 * choice for a fee quote handled by FeeResponseListener. showFeeDialog asks for the pay password,
 * and doWithdraw posts the amount, password, bank tag and free-chance flag.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.WithdrawInfo2;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.DialogSmsCode;
import com.wellarel.android.ui.fragmentnew.PayPasswordDialog;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;
import java.util.Timer;

/**
 * 提现
 * 
 */
@InjectActivity(id = R.layout.activity_person_person_tixian)
public class PersonTixianActivity extends BaseActivity {
	@ViewInject(R.id.tixian_bank)
	TextView bankView;
	@ViewInject(R.id.tixian_banktext)
	TextView bankNameText;
	@ViewInject(R.id.withdraw_tip)
	TextView withdrawTipText;
	@ViewInject(R.id.et_money)
	EditText amountInput;
	@ViewInject(R.id.cb_use_chance)
	CheckBox freeChanceCheck;
	@ViewInject(R.id.cb_agree)
	private CheckBox agreementCheck;
	@ViewInject(R.id.txt_fee_total)
	private TextView feeTotalText;
	@ViewInject(R.id.txt_account_money)
	TextView accountMoneyText;
	@ViewInject(R.id.txt_arrival)
	TextView arrivalText;
	PayPasswordDialog feeConfirmDialog;
	private UserCenter userCenter;
	@ViewInject(R.id.tv_submit)
	private TextView submitButton;
	@ViewInject(R.id.txt_fee_summary)
	private TextView unpaidFeeText;
	@ViewInject(R.id.txt_fee_paid)
	private TextView paidFeeText;
	@ViewInject(R.id.layout_fee)
	View feeLayout;
	@ViewInject(R.id.layout_agreement)
	View agreementLayout;
	/**
	 * While null, checkBeforeWithdraw does nothing and onSubcmit asks the user to try again later.
	 */
	WithdrawInfo2 withdrawInfo;
	DialogSmsCode smsDialog;
	Timer timer;
	int countdownSeconds;
	Handler timerHandler = new TixianMessageHandler(this);
	private ResponseListener smsCodeListener = new WithdrawCodeListener(this);
	private ResponseListener withdrawListener = new WithdrawSubmitListener(this);
	public ResponseListener loadDataListener = new WithdrawInfoListener(this);

	/**
	 * Posts an empty parameter map; the response is parsed as WithdrawInfo2 and handled by
	 * loadDataListener.
	 */
	private void loadWithdrawData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		goPost(
				loadDataListener,
				GenerateRequest.postSubmit(
						"https://japi.lendapp.example/service/v2/withdraw/loadWithdrawData.json",
						params,
						WithdrawInfo2.class));
	}

	/**
	 * The fee is formatted to two decimals for the message. Any dialog still showing is dismissed
	 * before a new one is made, so only one is open, and the confirm listener carries the amount
	 * on to the password step.
	 */
	void showFeeDialog(final double amount, double feeTotal) {
		double current = feeTotal;
		String message2 = "您本次提现手续费为"
				+ NumberFormatUtils.formatWithDecimals(current + "", 2) + "元";
		if (feeConfirmDialog != null && feeConfirmDialog.isShowing()) {
			feeConfirmDialog.dismiss();
		}
		feeConfirmDialog = new PayPasswordDialog(this, message2);
		feeConfirmDialog
				.setOnConfirmListener(new PasswordConfirmListener(this, amount));
		feeConfirmDialog.clearInput();
		feeConfirmDialog.show();
	}

	/**
	 * The two summary lines split the fee by whether the recharge behind it is under or over 15
	 * days old.
	 */
	final void showFeeSummary(double feeTotal, double unpaidFee, double paidFee) {
		feeTotalText.setText(NumberFormatUtils.trimDoubleZeros(feeTotal));
		unpaidFeeText.setText("未满15天充值的提现手续费:"
				+ NumberFormatUtils.trimDoubleZeros(unpaidFee) + "元");
		paidFeeText.setText("已满15天充值的提现手续费:"
				+ NumberFormatUtils.trimDoubleZeros(paidFee) + "元");
	}

	void doWithdraw(double amount, String password) {
		showLoadingProgressBar();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Concatenation gives the double's Java text, so 150 is sent as "150.0".
		params.put("withdraw_money", amount + "");
		params.put("pin_pass", password);
		// The bank view's tag must hold an Integer, since it is cast and unboxed to read the bank
		// id.
		int selection = (int) bankView.getTag();
		params.put("bank_id", selection + "");

		// 是否使用免费提现机会
		params.put("use_free_chance", freeChanceCheck.isChecked() ? "Y" : "N");

		goPost(withdrawListener,
				GenerateRequest.postSubmit("https://japi.lendapp.example/service/v2/withdraw/doWithdraw.json",
						params, null));
	}

	/**
	 * 请求提现需要的信息
	 * 
	 * @param amount
	 *            提现金额
	 * @param retry
	 *            是否是用户主动提交
	 */
	void checkBeforeWithdraw(String amount, boolean retry) {
		if (withdrawInfo != null) {
			// Empty or below-100 amounts reset the fee summary to zeros and send nothing; typing
			// "50" shows three zero fees. Amounts above account_money also send nothing and leave
			// the summary as it was. The amount must be numeric text, since parseDouble throws on
			// anything else.
			if (TextUtils.isEmpty(amount)) {
				showFeeSummary(0.0, 0.0, 0.0);
			} else {
				double current = Double.parseDouble(amount);
				if (current < 100) {
					showFeeSummary(0.0, 0.0, 0.0);
				} else if (current > withdrawInfo.account_money) {

				} else {
					HashMap<String, Object> params = new HashMap<String, Object>();

					params.put("use_free_chance", freeChanceCheck.isChecked() ? "Y"
							: "N");
					params.put("withdraw_money", amount);
					// The retry flag and the parsed amount travel with the listener for use once
					// the fee quote returns.
					goPost(new FeeResponseListener(this, retry, current),
							GenerateRequest.postSubmit(
									"https://japi.lendapp.example/service/v2/withdraw/checkBefWithdraw.json",
									params, null));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Returning from the screen started with request code 1 reloads the withdraw data.
			loadWithdrawData();
		}
	}

	@Override
	protected void onActivityViewCreated() {
		userCenter = RJSApplication.instance.getUserCenter();

		TixianAmountTextWatcher amountTextWatcher = new TixianAmountTextWatcher(this,
				amountInput, submitButton);
		amountInput.addTextChangedListener(amountTextWatcher);
		agreementCheck
				.setOnCheckedChangeListener(new VisibilityToggleListener(this));
		freeChanceCheck.setOnCheckedChangeListener(new FeeToggleListener(this));

		loadWithdrawData();
	}

	@Override
	protected void onStop() {
		// Stops any running timer when the screen leaves view; a null timer means none was
		// started.
		if (timer != null) {
			timer.cancel();
		}
		super.onStop();
	}

	@OnClick({ R.id.tv_submit, })
	public void onSubcmit(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			String amount = amountInput.getText().toString().trim();
			float money = 0.0f;

			boolean valid = true;
			try {
				// A blank or non-numeric entry throws here and shows the enter-amount toast
				// instead of going on.
				money = Float.parseFloat(amount);
			} catch (Exception e) {
				valid = false;
				ToastUtils.showToast("请输入提现金额");
			}

			if (valid) {
				// Checks run in order: minimum, then loaded data, then balance. For example "99.5"
				// fails the first, and "200" against a balance of 150 fails the third; only an
				// amount passing all three reaches checkBeforeWithdraw with retry true.
				if (money < 100.0f) {
					ToastUtils.showToast("单笔提现金额必须大于等于100元");
				} else if (withdrawInfo == null) {
					ToastUtils.showToast("请求失败,请稍后再试");
				} else if (money > withdrawInfo.account_money) {
					ToastUtils.showToast("提现金额超出账号总余额！");
				} else {
					checkBeforeWithdraw(amount, true);
				}
			}
			break;
		default:
			break;
		}
	}

}
