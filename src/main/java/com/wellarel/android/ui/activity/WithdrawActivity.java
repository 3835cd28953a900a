/*
 * Runs the withdrawal screen. Every resume requests withdrawal info through
 * WithdrawInfoResponseListener. The user picks a card from a grid popup and enters an amount and
 * password, and this activity's own onSuccess and onError handle the withdraw request. Bank
 * highlights live in the banks map shown by bankAdapter: selectedIndex marks the highlighted item
 * and pendingIndex the one to highlight when the popup next opens. A separate SMS code request is
 * handled by WithdrawCodeResponseListener.
 */
package com.wellarel.android.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.BankAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@InjectActivity(id = R.layout.account_withdraw_activity)
public class WithdrawActivity extends BaseFragmentActivity {
	@ViewInject(R.id.title_text)
	private TextView titleView;
	@ViewInject(R.id.title_left)
	private ImageView backButton;
	@ViewInject(R.id.bank_select_indicator)
	TextView cardSelectView;
	@ViewInject(R.id.withdraw_card_name)
	TextView cardNameView;
	@ViewInject(R.id.withdraw_total_sum)
	TextView cardNumberView;
	@ViewInject(R.id.withdraw_free_sum)
	TextView bankNameView;
	@ViewInject(R.id.withdraw_amount)
	private EditText amountEdit;
	@ViewInject(R.id.withdraw_password)
	private EditText passwordEdit;
	@ViewInject(R.id.withdraw_sms_code)
	EditText smsCodeEdit;
	/**
	 * Has to be set before the popup is first shown, because the grid binds it only once, when the
	 * popup is built.
	 */
	BankAdapter bankAdapter;
	WithdrawInfo withdrawInfo;
	/**
	 * Toast text shown when no bank has been confirmed.
	 */
	String noBankMessage;
	/**
	 * Built on the first showBankPopup call and reused afterwards, together with the popup view
	 * fields below.
	 */
	PopupWindow bankPopup = null;
	private ViewGroup popupView = null;
	private GridView bankGrid = null;
	private TextView popupTitle = null;
	private Button popupConfirmButton = null;
	/**
	 * The item currently drawn as highlighted; it starts at 0.
	 */
	int selectedIndex = 0;
	/**
	 * The item to highlight when the popup next opens; showBankPopup copies it into selectedIndex.
	 */
	int pendingIndex = 0;
	/**
	 * Null until a bank is confirmed, and both validators refuse to go on while it is null.
	 */
	Bank selectedBank = null;
	/**
	 * Maps grid position to Bank. setBankSelected looks banks up here, so every index it receives
	 * needs an entry.
	 */
	Map<Integer, Bank> banks = new HashMap<Integer, Bank>();
	private ResponseListener withdrawInfoListener = new WithdrawInfoResponseListener(
			this);
	private ResponseListener smsCodeListener = new WithdrawCodeResponseListener(
			this);

	/**
	 * Swaps the bank's image between the selected and default drawables in place, then tells the
	 * adapter to redraw. The change only shows if the adapter draws these same Bank objects.
	 */
	final void setBankSelected(int index, boolean selected) {
		Bank bank = banks.get(index);
		if (selected) {
			bank.imgSrc = R.drawable.ssss;
		} else {
			bank.imgSrc = R.drawable._default;
		}
		bankAdapter.notifyDataSetChanged();
	}

	/**
	 * Checks bank, amount and password in that order and toasts only for the first failure.
	 */
	private boolean validateWithdraw() {
		boolean valid = false;
		if (selectedBank == null) {
			ToastUtils.showToast(noBankMessage);
		} else if (!validateAmountInput()) {
			ToastUtils.showToast(R.string.accountWithdrawAmountErrorText);
		} else if (!InputValidator.isValid(passwordEdit)) {
			ToastUtils.showToast(R.string.accountPasswordHint);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Runs the same checks as validateWithdraw. Here the amount branch adds no toast of its own
	 * and relies on the one inside validateAmountInput.
	 */
	private boolean validateSmsCode() {
		boolean valid = false;
		if (selectedBank == null) {
			ToastUtils.showToast(noBankMessage);
		} else if (!validateAmountInput()) {
		} else if (!InputValidator.isValid(passwordEdit)) {
			ToastUtils.showToast(R.string.accountPasswordHint);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Delegates to InputValidator.isValid on the amount field; no numeric range is checked here.
	 */
	private boolean validateAmountInput() {
		boolean valid = false;
		if (!InputValidator.isValid(amountEdit)) {
			ToastUtils.showToast(R.string.accountWithdrawAmountErrorText);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Builds the popup once, then on each opening moves the highlight to pendingIndex if it
	 * differs. E.g. with selected 0 and pending 2, item 0 is cleared, item 2 is highlighted and
	 * selectedIndex becomes 2.
	 */
	private void showBankPopup() {
		if (bankPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = (ViewGroup) layoutInflater.inflate(
					R.layout.popup_task_list, null, true);
			popupTitle = (TextView) popupView.findViewById(R.id.popup_title);
			popupTitle.setText(R.string.accountBankListTitle);
			popupConfirmButton = (Button) popupView
					.findViewById(R.id.popup_confirm);
			popupConfirmButton.setOnClickListener(new WithdrawBankConfirmListener(this));

			bankGrid = (GridView) popupView.findViewById(R.id.task_list_grid);
			bankGrid.setAdapter(bankAdapter);
			bankGrid.requestFocus();
			bankGrid.setOnItemClickListener(new WithdrawBankItemClickListener(this));
			// A focusable popup with a background drawable can be dismissed by the back key or a
			// touch outside it.
			bankPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			bankPopup
					.setBackgroundDrawable(new BitmapDrawable());
		}
		if (pendingIndex != selectedIndex) {
			setBankSelected(selectedIndex, false);
			setBankSelected(pendingIndex, true);
			selectedIndex = pendingIndex;
		}
		// Centered over the view with id main; update applies any change to the popup while it is
		// showing.
		bankPopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0,
				0);
		bankPopup.update();
	}

	@Override
	protected void onActivityViewCreated() {
		titleView.setText(R.string.accountWithdrawTitle);
		backButton.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.title_left)
	public void onBackClick(View v) {
		finish();
	}

	@OnClick(R.id.bank_select_indicator)
	public void onCardSelectClick(View v) {
		showBankPopup();
	}

	@Override
	public void onError(ResponseData data) {
		closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
	}

	/**
	 * The SMS code request needs a network, a confirmed bank, an amount and a password before it
	 * is sent.
	 */
	@OnClick(R.id.withdraw_get_code)
	public void onGetCodeClick(View v) {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.error_network_bad);
		} else if (validateSmsCode()) {
			goPost(smsCodeListener, GenerateRequest.getSmsCodeOneRequest());
			showLoadingProgressBar();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Withdrawal info is reloaded on every resume, including a return from another screen, and
		// the loading bar shows until a listener closes it.
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.error_network_bad);
		} else {
			goPost(withdrawInfoListener,
					GenerateRequest.getWithdrawInfoRequest());
			showLoadingProgressBar();
		}
	}

	/**
	 * Only the withdraw request posts with this activity as listener. Its message is always
	 * toasted, and a successful result closes the screen.
	 */
	@Override
	public void onSuccess(ResponseData data) {
		closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
		if (data.isSuccess()) {
			finish();
		}
	}

	@OnClick(R.id.withdraw_btn)
	public void onWithdrawClick(View v) {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.error_network_bad);
		} else if (validateWithdraw()) {
			// Sends the amount, the password and the confirmed bank's id, with an empty string as
			// the third argument.
			goPost(
					this,
					GenerateRequest.getWithdrawRequest(
							amountEdit.getText().toString(), passwordEdit
									.getText().toString(), "", selectedBank.bank_id));
			showLoadingProgressBar();
		}
	}
}
