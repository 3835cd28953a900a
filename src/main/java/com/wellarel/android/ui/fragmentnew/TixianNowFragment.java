/*
 * Withdrawal form. On creation it requests the withdraw info, and TixianInfoResponseListener
 * handles that reply. The submit button validates the amount and pay password, then posts the
 * withdraw request with the bank chosen in spn_banks. An amount above free_money first shows a
 * QueryDialog quoting the fee, and TixianConfirmCallback carries the amount and password to
 * doTixian on confirm. The withdraw reply goes to TixianResponseListener. isTixian and message let
 * onStart toast a message and close the screen.
 */
package com.wellarel.android.ui.fragmentnew;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.ui.adapter.BanksAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

@InjectFragment(id = R.layout.fragment_tixiannow)
public class TixianNowFragment extends BaseFragment {
	@ViewInject(R.id.pwd_checkbox)
	private CheckBox pwd_checkbox;
	@ViewInject(R.id.edt_jine)
	EditText edt_jine;
	@ViewInject(R.id.edt_pwd)
	EditText edt_pwd;
	@ViewInject(R.id.spn_banks)
	Spinner spn_banks;
	@ViewInject(R.id.txt_shouxufei)
	TextView txt_shouxufei;
	@ViewInject(R.id.txt_result)
	private TextView txt_result;
	@ViewInject(R.id.img_result)
	private ImageView img_result;
	@ViewInject(R.id.img_tips2)
	private ImageView img_tips2;
	@ViewInject(R.id.rel_tixian)
	private RelativeLayout rel_tixian;
	@ViewInject(R.id.no_data)
	private LinearLayout lin_result;
	@ViewInject(R.id.txt_yue)
	TextView txt_yue;
	BanksAdapter adapter;
	WithdrawInfo bankinfo;
	String message;
	/**
	 * Static, so its value is shared by every instance and outlives this fragment. onStart closes
	 * the screen whenever it is false.
	 */
	public static boolean isTixian = true;

	/**
	 * Factory that attaches the given bundle as the new fragment's arguments.
	 */
	public static TixianNowFragment getIntance(Bundle key_mode) {
		TixianNowFragment fragment = new TixianNowFragment();
		fragment.setArguments(key_mode);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The progress bar appears only when UserTiXianActivity.mode is 1, and doTixian checks the
		// same flag.
		if (UserTiXianActivity.mode == 1) {
			getFragmentActivity().showLoadingProgressBar();
		}
		edt_jine.addTextChangedListener(new AmountTextWatcher(this));
		pwd_checkbox
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		// Posts with no parameters and parses the reply as WithdrawInfo.
		goPost(listener, GenerateRequest.postSubmit(
				"https://www.finance.example/service/v2/capital/withdraw", null, null,
				WithdrawInfo.class));
	}

	@Override
	public void onStart() {
		super.onStart();
		// While isTixian is false, every start toasts the saved message and finishes the host
		// activity.
		if (!isTixian) {
			ToastUtils.showToast(message);
			getFragmentActivity().finish();
		}
	}

	@OnClick({ R.id.txt_tixian, R.id.img_tips2 })
	public void onSubcmit(View v) {
		float amount;
		switch (v.getId()) {
		case R.id.txt_tixian:

			String amount_string = edt_jine.getText().toString().trim();
			String pwd_string = edt_pwd.getText().toString().trim();

			try {
				// Any parse failure, including an empty field, is treated as a missing amount.
				amount = Float.parseFloat(amount_string);
			} catch (Exception e) {
				ToastUtils.showToast("请输入提现金额");
				return;
			}

			// The amount must be at least 100: 99.5 is rejected and 100 passes.
			if (amount < 100) {
				ToastUtils.showToast("单笔提现金额必须大于等于100元");
				return;
			}

			if (TextUtils.isEmpty(pwd_string)) {
				ToastUtils.showToast("请输入支付密码");
				return;
			}

			// bankinfo must already be set here, because its free_money is parsed on every submit.
			// Amounts up to free_money skip the dialog.
			if (!(amount <= Float.parseFloat(bankinfo.free_money))) {
				Bundle key_mode = new Bundle();
				key_mode.putString("title", "提示");
				// Only the excess over free_money carries the fee, which is 0.5 percent of it.
				// With free_money 300 and an amount of 500, extraAmount is 200 and the quoted fee
				// is 1.00.
				float extraAmount = amount
						- Float.parseFloat(bankinfo.free_money);
				key_mode.putString(
						"message",
						"您提现金额中的"
								+ NumberFormatUtils
										.formatWithDecimals(
												String.valueOf(extraAmount), 2)
								+ "元充值未满15天，提现需收取"
								+ NumberFormatUtils
										.formatWithDecimals(
												String.valueOf(extraAmount
														* 0.5 / 100.0), 2)
								+ "元手续费。您确定提现吗？");
				key_mode.putString("btn_pos", "确定");
				final QueryDialog dialog = QueryDialog.getInstance(key_mode);
				// Copied into final variables for the callback, which runs doTixian only after the
				// user confirms in the dialog.
				final float amount_1 = amount;
				final String pwd_string_1 = pwd_string;
				dialog.setOnBtnClick(new TixianConfirmCallback(this, amount_1,
						pwd_string_1, dialog));
				dialog.show(getActivity().getSupportFragmentManager(), "dialog");
			} else {
				// Within free_money there is no fee, so the withdrawal is sent at once without
				// asking.
				doTixian(amount, pwd_string);
			}
			break;
		case R.id.img_tips2:
			AppUtils.showPopup(getActivity(), "单笔提现金额必须大于等于100元", img_tips2);
			break;
		default:
			break;
		}
	}

	public ResponseListener listener = new TixianInfoResponseListener(this);

	/**
	 * Sends the amount, the pay password and the bank_id of the spinner's selected row. The
	 * selected position indexes bankinfo.banklist, so the spinner's rows must follow that list's
	 * order.
	 */
	final void doTixian(float amount, String pwd_string) {
		if (UserTiXianActivity.mode == 1) {
			getFragmentActivity().showLoadingProgressBar();
		}
		Bundle key_mode = new Bundle();
		// amount + "" gives Float's string form, for example 150.0 for an input of 150.
		key_mode.putString("amount", amount + "");
		key_mode.putString("pwd", pwd_string);
		LogUtil.debug("央行卡", spn_banks.getSelectedItemPosition() + "");
		key_mode.putString(
				"bank_id",
				bankinfo.banklist.get(spn_banks.getSelectedItemPosition()).bank_id
						+ "");
		// Only the three named keys of the bundle are sent, and the reply goes to
		// TixianResponseListener with no response class.
		goPost(listener2, GenerateRequest.postSubmit(
				"https://www.finance.example/service/v2/capital/actwithdraw", key_mode,
				new String[] { "amount", "pwd", "bank_id" }, null));
	}

	private ResponseListener listener2 = new TixianResponseListener(this);

	/**
	 * Requires the amount to parse as a positive integer and the password to be non-empty,
	 * toasting the first failure. Integer.parseInt throws on a decimal such as 1.5.
	 */
	private boolean ischeck(String text_amount, String text_pwd) {
		if (!text_amount.equals("")) {
			if (Integer.parseInt(text_amount) <= 0) {
				ToastUtils.showToast("提现金额必须大于0");
				return false;
			}
		} else {
			ToastUtils.showToast("请输入提现金额");
			return false;
		}
		if (!text_pwd.equals("")) {
		} else {
			ToastUtils.showToast("请输入支付密码");
			return false;
		}
		return true;
	}

	/**
	 * Replaces the form with the result view, showing the failure image and text.
	 */
	private void tixianFair() {
		rel_tixian.setVisibility(View.GONE);
		lin_result.setVisibility(View.VISIBLE);
		img_result.setImageResource(R.drawable.jiaoyishibai);
		txt_result.setText("失败");
	}

	/**
	 * Makes the same swap as tixianFair, but with the success image and text.
	 */
	final void tixianSur() {
		rel_tixian.setVisibility(View.GONE);
		lin_result.setVisibility(View.VISIBLE);
		img_result.setImageResource(R.drawable.jiaoyichengggong);
		txt_result.setText("提现成功");
	}

	/**
	 * Toasts message only when it is non-empty, then finishes the host activity.
	 */
	public void finish() {
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.showToast(message);
		}
		getActivity().finish();
	}

	/**
	 * Every request this fragment makes goes through the application's sendRequest with the given
	 * listener.
	 */
	public void goPost(ResponseListener listener, Request request) {

		RJSApplication.instance.sendRequest(listener, request);
	}

}
