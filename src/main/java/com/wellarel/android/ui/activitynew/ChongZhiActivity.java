/*
 * Investment screen for the project given in the "info" intent extra. On creation it switches the
 * layout between custom-amount projects (borrow_type "10") and the normal layout, adjusts views
 * for experience mode ("isTiYan"), requests the project's invest data, and, for types other than
 * 10 and 11, loads the cash envelope list. Text watchers and the coupon picker result call
 * refreshIncome, which recomputes the expected income shown from the amount, the project rate and
 * duration and any rate coupon. The submit click validates the amount and verification code, then
 * posts either a normal investment with the envelope and coupon ids or an experience investment.
 * Each reply goes to its own listener.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.CashEnvelope;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.TouziNow;
import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.eneitynew.TouziNowResult;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@InjectActivity(id = R.layout.chongzhi)
public class ChongZhiActivity extends BaseActivity {

	@ViewInject(R.id.main_back_linTitleName)
	TextView titleView;

	@ViewInject(R.id.chongzhi_incomeTxt)
	TextView hintView;

	@ViewInject(R.id.content)
	View detailView;

	@ViewInject(R.id.chongzhiLayout)
	View rowView;

	@ViewInject(R.id.chongzhi_item_txtIcon)
	TextView typeLabel;

	@ViewInject(R.id.chongzhi_item_txtBonus)
	TextView feeLabel;

	@ViewInject(R.id.chongzhi_exp_imgCoupon)
	private View nonExpView;
	@ViewInject(R.id.chongzhi_lay_2)
	private View expView;

	@ViewInject(R.id.chongzhi_exp_linJiaxikaValue)
	private TextView couponValueView;
	@ViewInject(R.id.chongzhi_exp_linIncome)
	private TextView incomeView;

	@ViewInject(R.id.chongzhi_exp_linIncome2)
	TextView lockPeriodLabel;
	@ViewInject(R.id.chongzhi_exp_linProfit)
	TextView rateValueLabel;
	@ViewInject(R.id.chongzhi_exp_txtLabel)
	TextView minAmountLabel;
	@ViewInject(R.id.chongzhi_exp_txtLabel1)
	TextView maxAmountLabel;
	@ViewInject(R.id.chongzhi_exp_imgSurp)
	TextView progressLabel;

	@ViewInject(R.id.chongzhi_item_linLiCai)
	private ImageView clearCouponButton; // 取消加息卡
	@ViewInject(R.id.touzi_txt_title)
	private TextView projectName;
	@ViewInject(R.id.chongzhi_item_imgIcon)
	private TextView rechargeButton; // 充值
	@ViewInject(R.id.chongzhi_item_imgBonus)
	private EditText codeInput;
	@ViewInject(R.id.chongzhi_item_linLessBonus)
	private EditText expAmountInput;
	@ViewInject(R.id.chongzhi_txtSubmit)
	TextView submitButton; // 立即投资

	@ViewInject(R.id.main_auto_linClickLay)
	private LinearLayout errorLayout;

	@ViewInject(R.id.main_back_linError1)
	private ImageView statusIcon;
	@ViewInject(R.id.chongzhi_txtMoney)
	private TextView expTitle;
	@ViewInject(R.id.img_help)
	private ImageView expHelpIcon;

	@ViewInject(R.id.chongzhi_item_linCoupon)
	private View expDivider; // 加息卡选择行
	@ViewInject(R.id.btn_xianjin_add)
	private View balanceRow;

	@ViewInject(R.id.lin_xiangxi)
	private LinearLayout moreInfoLayout;
	@ViewInject(R.id.touzi_txt_zhankai)
	private TextView moreInfoText;
	@ViewInject(R.id.touzi_txt_jiantou)
	private ImageView moreInfoArrow;

	/**
	 * True only for borrow_type 10, where investAmountInput replaces amountInput on submit.
	 */
	boolean useCustomAmount = false;

	@ViewInject(R.id.textView2)
	EditText amountInput;

	@ViewInject(R.id.chongzhi_item_txtName)
	Spinner envelopeSpinner;

	@ViewInject(R.id.ic5)
	ImageView envelopeIcon;

	@ViewInject(R.id.chongzhi_item_txtLessBonus)
	TextView balanceLabel;

	@ViewInject(R.id.chongzhi_exp_linLast)
	EditText investAmountInput;

	/**
	 * selectedEnvelope's id is sent as renID only when it is above 0; otherwise 0 is sent.
	 */
	List<CashEnvelope> envelopes;
	CashEnvelope selectedEnvelope;

	private ResponseListener goInvestListener = new ChongZhiInfoListener(this);

	private ResponseListener investListener = new TouziResultListener(this);

	private ResponseListener envelopeListener = new CashEnvelopeListener(this);

	TouziNow projectInfo;

	InvestDetail investDetail;

	/**
	 * Set from the InterCardListActivity result and cleared by clearCouponButton; while it is set,
	 * its props_value adds to the income and its id is sent as jxkid.
	 */
	private JiaXika rateCoupon; // 加息卡

	/**
	 * Holds the last two-decimal income string produced by calculateIncome.
	 */
	String expectedIncome;

	/**
	 * Read from the "isTiYan" extra; routes submit to the experience-invest request with
	 * expAmountInput.
	 */
	boolean isExperience;

	private UserCenter userCenter;

	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;

	/**
	 * Set true in onActivityViewCreated; before that, requestVerify does nothing.
	 */
	private boolean canVerify;

	/**
	 * 计算收益
	 * 
	 * @param investAmount
	 * @return
	 */
	private String calculateIncome(float investAmount) {

		// For repayment other than "1": rate percent of the amount times duration/12, e.g. rate
		// 12, amount 1000, duration 6 gives 60. For "1" the duration in days is prorated per 365.
		float income = investDetail.repayment_type.equals("1") ? Float.parseFloat(investDetail.borrow_interest_rate) * investAmount / 100 / 365
				* Float.parseFloat(investDetail.borrow_duration) : Float.parseFloat(investDetail.borrow_interest_rate) * investAmount / 100
				* Float.parseFloat(investDetail.borrow_duration) / 12;
		// The coupon's extra rate uses the same formula as the base rate, with props_value in
		// place of borrow_interest_rate.
		float couponIncome = 0;
		if (rateCoupon != null) {
			couponIncome = investDetail.repayment_type.equals("1") ? Float.parseFloat(rateCoupon.props_value) * investAmount / 100 / 365 * Float.parseFloat(investDetail.borrow_duration) : Float.parseFloat(rateCoupon.props_value) * investAmount / 100
					* Float.parseFloat(investDetail.borrow_duration) / 12;
		}
		// Rounds to two decimals, e.g. base 60 plus coupon 5 gives "65.00".
		DecimalFormat format = new DecimalFormat("0.00");
		expectedIncome = format.format(income + couponIncome);
		return "预计到后期收入：" + expectedIncome + "元";
	}

	// 刷新图片验证码
	final void requestVerify() {
		// Adds the session token to the verification image request; caching is off in
		// displayOptions, so each call downloads a new image.
		if (canVerify) {
			imageLoader.displayImage(
					"https://www.lending.example/service/v2/invest/iverify?session_token=" + SessionStore.getSessionToken(),
					statusIcon, displayOptions);
		}
	}

	// 获取现金红包列表
	private void loadCashEnvelopes(String borrowId) {
		showLoadingProgressBar();
		// "Data" carries the current time in milliseconds; the reply goes to envelopeListener.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("flag", "1");
		params.put("borrowId", borrowId);
		params.put("Data", new Date().getTime());
		Request request = GenerateRequest.postSubmit(
				"https://japi.lending.example/service/v1/cashEnvelope/listCashEnvelope.json", params,
				null);
		goPost(envelopeListener, request);
	}

	// 设置提交按钮文字
	private void updateSubmitLabel() {
		// Pre-loan projects show a reservation label instead of the invest label.
		if (investDetail.ispreloan) {
			submitButton.setText("立即预约");
		} else {
			submitButton.setText("立即投标");
		}
	}

	final void refreshIncome() {
		try {
			// A non-numeric or empty amount, a failed rate parse or any other exception lands in
			// the catch, which shows 0 and the inactive button background, the same as an amount
			// of 0 or below.
			float investAmount = Float.parseFloat(amountInput.getText().toString().trim());
			if (investAmount > 0) {
				incomeView.setText(calculateIncome(investAmount));
				submitButton.setBackgroundResource(R.drawable.ty_radius_of_bottom_button);
			} else {
				incomeView.setText("预计到后期收入：0元");
				submitButton.setBackgroundResource(R.drawable.ty_bottom_insuport);
			}
		} catch (Exception e) {
			incomeView.setText("预计到后期收入：0元");
			submitButton.setBackgroundResource(R.drawable.ty_bottom_insuport);
		}
	}

	final void showErrorLayout() {
		errorLayout.setVisibility(View.VISIBLE);
	}

	@OnClick({ R.id.chongzhi_txtSubmit, R.id.chongzhi_item_linLiCai_txt, R.id.chongzhi_item_linCoupon, R.id.chongzhi_item_linLiCai,
			R.id.chongzhi_item_imgIcon, R.id.main_back_linRefresh, R.id.main_back_linError1, R.id.btn_xianjin_add })
	public void YuyueClick(View view) {
		switch (view.getId()) {
		case R.id.chongzhi_txtSubmit:// 立即投资
			if (NetworkUtils2.isNetworkConnected()) {
				// Normal investment uses amountInput, or investAmountInput for custom-amount
				// projects; experience mode uses expAmountInput.
				if (!isExperience) {
					String investAmount;
					if (useCustomAmount) {// 自定义投资
						investAmount = investAmountInput.getText().toString().trim();
						try {
							// A custom amount above leftBorrowMoney, or one that does not parse,
							// shows a toast and breaks out of the switch without sending.
							if (Float.parseFloat(investAmount) > projectInfo.leftBorrowMoney) {
								ToastUtils.showToast("认购金额不能大于" + projectInfo.leftBorrowMoney + "元");
								break;
							}
						} catch (NumberFormatException e) {
							ToastUtils.showToast("请输入正确的认购金额");
							break;
						}
					} else {
						investAmount = amountInput.getText().toString().trim();
					}

					String code = codeInput.getText().toString().trim();
					// Envelope ids of 0 or below, or no selection, are sent as 0.
					int bonusId = selectedEnvelope != null && selectedEnvelope.getCashEnvelopeId() > 0 ? selectedEnvelope.getCashEnvelopeId()
							: 0;
					if (validateInvest(investAmount, code)) {
						if (investDetail.invest_type.equals("3")) {
							// Projects with invest_type "3" cap a single bid at 10000;
							// validateInvest has already confirmed the amount parses.
							if (Double.parseDouble(investAmount) > 10000) {
								ToastUtils.showToast("新手标一次投标不能大于10000元");
								break;
							}
						}
						Bundle param = new Bundle();
						param.putString("id", investDetail.id);
						param.putString("money", investAmount);
						param.putString("vcode", code);
						param.putString("renID", bonusId + "");
						// jxkid is added only when a coupon is set, though it is always named in
						// params.
						if (rateCoupon != null) {
							param.putString("jxkid", rateCoupon.id);
						}
						String[] params = { "id", "money", "vcode", "jxkid", "renID" };
						Request request = GenerateRequest.postSubmit("https://www.lending.example/service/v2/invest/investmoney", param, params, TouziNowResult.class);
						goPost(investListener, request);
					}
				} else {// 投体验标
					String investAmount = expAmountInput.getText().toString().trim();
					String code = codeInput.getText().toString().trim();
					if (validateInvest(investAmount, code)) {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("id", investDetail.id);
						// Experience investments send an empty pin and no amount.
						params.put("pin", "");
						params.put("vcode", code);
						Request request = GenerateRequest.postSubmit("https://www.lending.example/service/v2/invest/investexpmoney", params, null);
						goPost(new ChongZhiResultListener(this), request);
					}
				}
			} else {
				ToastUtils.showToast(R.string.netException);
			}
			break;
		case R.id.chongzhi_item_linLiCai_txt:
			startActivity(new Intent(this, UserRechargeActivity.class));
			break;
		case R.id.chongzhi_item_linLiCai:// 取消加息卡
			// Clears the coupon and its display, then recomputes income without it.
			if (rateCoupon != null) {
				rateCoupon = null;
				couponValueView.setText("");
				clearCouponButton.setVisibility(View.GONE);
				refreshIncome();
			}
			break;
		case R.id.chongzhi_item_linCoupon:// 加息卡
			// Opens the coupon picker with request code 1; onActivityResult accepts its reply when
			// the result code is 1.
			Intent intent = new Intent(this, InterCardListActivity.class);
			intent.putExtra("bid", investDetail.id);
			intent.putExtra("mode", 1);
			startActivityForResult(intent, 1);
			break;
		case R.id.chongzhi_item_imgIcon:// 充值
			startActivity(new Intent(this, UserRechargeActivity.class));
			break;
		case R.id.main_back_linRefresh:// 展开或收起全部信息
			// Toggles the extra-details block, its label and its arrow between expanded and
			// collapsed.
			if (moreInfoLayout.getVisibility() == View.VISIBLE) {
				moreInfoLayout.setVisibility(View.GONE);
				moreInfoText.setText("展开查看全部");
				moreInfoArrow.setImageResource(R.drawable.more_info_arrow_down);
				break;
			}
			moreInfoLayout.setVisibility(View.VISIBLE);
			moreInfoText.setText("收起全部信息");
			moreInfoArrow.setImageResource(R.drawable.more_info_arrow_up);
			break;
		case R.id.main_back_linError1:// 刷新验证码
			// Reloads the verification image after a tap on it.
			requestVerify();
			break;
		default:
			break;
		}
	}

	public boolean validateInvest(String investAmount, String code) {

		// Amount is checked before the code, so at most one toast appears per attempt; a
		// non-numeric amount gets the same toast as an empty one.
		try {
			if (investAmount.equals("") || Double.parseDouble(investAmount) <= 0) {
				ToastUtils.showToast(R.string.input_money);
				return false;
			}
		} catch (NumberFormatException e) {
			ToastUtils.showToast(R.string.input_money);
			return false;
		}

		if (code.equals("")) {
			ToastUtils.showToast("请输入验证码");
			return false;
		}
		return true;
	}

	@Override
	public void goGet(ResponseListener responseListener, Request request) {
		// GET requests go through the application's separate GET sender.
		RJSApplication.instance.sendGetRequest(responseListener, request);
	}

	@Override
	public void goPost(ResponseListener responseListener, Request request) {
		RJSApplication.instance.sendRequest(responseListener, request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 请求码，
																					// 执行码，
																					// 携带数据

		if (resultCode == 1 && data != null) {
			rateCoupon = (JiaXika) data.getSerializableExtra("result");
			if (rateCoupon != null) {
				couponValueView.setVisibility(View.VISIBLE);// 加息卡价值
				clearCouponButton.setVisibility(View.VISIBLE);
				couponValueView.setText(rateCoupon.props_value + "%");
				refreshIncome();
			}
		}
	}

	@Override
	protected void onActivityViewCreated() {
		// Memory and disk caching are off so each verification image is fetched fresh.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
		imageLoader = ImageLoader.getInstance();
		canVerify = true;
		// The "info" extra must be present, since investDetail is dereferenced on the following
		// lines.
		investDetail = (InvestDetail) getIntent().getSerializableExtra("info");
		userCenter = (UserCenter) getIntent().getSerializableExtra("user");
		isExperience = getIntent().getBooleanExtra("isTiYan", false);
		projectName.setText(investDetail.borrow_name);
		if ("10".equals(investDetail.borrow_type)) {// 自定义投资
			useCustomAmount = true;
			nonExpView.setVisibility(View.GONE);
			expView.setVisibility(View.VISIBLE);
			investAmountInput.addTextChangedListener(new AmountTextWatcher(this));
		} else {
			useCustomAmount = false;
			nonExpView.setVisibility(View.VISIBLE);
			expView.setVisibility(View.GONE);
		}
		if (isExperience) {
			// In experience mode the amount field is locked and prefilled with the user's
			// total_exp, and the recharge, balance and coupon rows are hidden.
			expTitle.setText("当前体验金总额(元):");
			rechargeButton.setVisibility(View.INVISIBLE);
			expHelpIcon.setVisibility(View.VISIBLE);
			balanceRow.setVisibility(View.GONE);
			expHelpIcon.setOnClickListener(new TiyanHelpClickListener(this));
			amountInput.setEnabled(false);
			if (userCenter != null) {
				amountInput.setText(userCenter.total_exp + "");
			}
			expDivider.setVisibility(View.GONE);
			findViewById(R.id.tv_yikousf).setVisibility(View.GONE);
			findViewById(R.id.chongzhi_item_txtLessBonus_la).setVisibility(View.VISIBLE);
			findViewById(R.id.chongzhi_item_txtLessBonus_tv).setVisibility(View.VISIBLE);
			submitButton.setBackgroundResource(R.drawable.ty_radius_of_bottom_button);
		}

		// Attached after the experience prefill, so that setText does not reach this watcher.
		amountInput.addTextChangedListener(new ChongZhiAmountWatcher(this));
		updateSubmitLabel();
		// Without a network only a toast and the error layout appear; the envelope request below
		// is still sent.
		if (NetworkUtils2.isNetworkConnected()) {
			if (isExperience) {
				expAmountInput.setText(getIntent().getStringExtra("exp_value"));
			}
			showLoadingProgressBar();
			Bundle param = new Bundle();
			param.putString("id", investDetail.id);
			String[] params = { "id" };
			Request request = GenerateRequest.postSubmit("https://www.lending.example/service/v2/invest/goinvest", param, params, TouziNow.class);
			goPost(goInvestListener, request);
		} else {
			ToastUtils.showToast(R.string.netException);
			showErrorLayout();
		}
		// Types 10 and 11 hide the envelope selector and skip the envelope request.
		if (investDetail.borrow_type.contentEquals("10") || investDetail.borrow_type.contentEquals("11")) {// 隐藏红包选择框
			((LinearLayout) findViewById(R.id.linchongzhictaozhai)).setVisibility(View.GONE);
		} else {
			loadCashEnvelopes(investDetail.id);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the verification image to the reload icon, then requests a new image each time
		// the screen resumes.
		statusIcon.setImageResource(R.drawable.icon_reload);
		requestVerify();
	}

	@Override
	protected void onStart() {
		// Adds nothing beyond the superclass call.
		super.onStart();
	}

}
