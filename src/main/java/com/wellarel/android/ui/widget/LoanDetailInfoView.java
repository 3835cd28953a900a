/*
 * Fills the loan detail header from an InvestDetail and shows the logged-in user's available
 * balance. setViews copies detail into currentDetail, then sets the amounts and progress wheel,
 * the type letter, the rate labels, the reward lines, the repayment text and the transfer-only
 * rows. When relogin is false it also posts the user-center request. loadUserCenter renders the
 * view first if nothing has been rendered yet, while setDetail re-renders without fetching the
 * balance again. The balance response goes to UserCenterListener, which writes into userCenter,
 * moneyText and availableMoneyText, so those fields are package-private.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.ui.listener.Marker;
import com.wellarel.android.ui.widget.wheelindicatorview.WheelIndicatorView;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.SessionStore;

import java.math.BigDecimal;

/**
 * 
 * 
 * <pre>
 * 标的详情
 * </pre>
 */
public class LoanDetailInfoView extends LinearLayout {

	/**
	 * 详情数据
	 */
	InvestDetail detail;

    /**
     * Set only inside setViews when detail is non-null. loadUserCenter treats null here as "never
     * rendered".
     */
    InvestDetail currentDetail;
    UserCenter userCenter;
    int viewType;
	/**
	 * 用户中心请求回调
	 */
	private ResponseListener userCenterListener;
	private Context context;
	private LoadingDialog loadingDialog;
	private TextView typeText;
	private TextView nameText;
	/**
	 * 收益率
	 */
	private TextView interestRateText;
	private TextView rateLabelText;
	/**
	 * 总期限
	 */
	private TextView durationText;
	private TextView rateUnitText;
	/**
	 * 余额
	 */
	TextView availableMoneyText;
	/**
	 * Holds the balance unit from UserCenterListener, or the not-logged-in text.
	 */
	TextView moneyText;
	private TextView repaymentTypeText;
	private TextView provideText;
	/**
	 * 投资进度
	 */
	private WheelIndicatorView progressIndicator;
	private RelativeLayout detailLayout;
	private RelativeLayout typeLayout;
	private TextView summaryText;
	private TextView transferLabel;
	private TextView borrowMoneyText;
	private TextView remainingLabel;
	private TextView leftDayText;
	private View srcBinfoViewD;
	private View srcBinfoViewE;
	private View srcBinfoViewF;
	private View srcBinfoViewG;
    Marker callback;

	View rewardContainer;
	/**
	 * 本金奖励字样
	 */
	TextView rewardText;
	TextView otherRewardText;
	TextView activityRewardText;

    public LoanDetailInfoView(Context context, InvestDetail detail, int type,
                              Marker callback) {
		super(context, null);

        // The listener keeps a reference to this view so it can fill the balance labels and
        // dismiss the dialog.
        userCenterListener = new UserCenterListener(this);
        this.detail = detail;
        this.viewType = type;
		this.context = context;
        this.callback = callback;

		LayoutInflater.from(context).inflate(R.layout.view_loandetail_info, this,
				true);

		typeText = (TextView) findViewById(R.id.text_loandetail_type);
		nameText = (TextView) findViewById(R.id.text_loandetail_name);
		interestRateText = (TextView) findViewById(R.id.text_loandetail_rate_number);
		rateLabelText = (TextView) findViewById(R.id.text_loandetail_rate);
		durationText = (TextView) findViewById(R.id.text_loandetail_duration);
		rateUnitText = (TextView) findViewById(R.id.text_loandetail_rate_unit);

		availableMoneyText = (TextView) findViewById(R.id.text_loandetail_money_number);
		moneyText = (TextView) findViewById(R.id.text_loandetail_money);

		repaymentTypeText = (TextView) findViewById(R.id.text_loandetail_repulsive_type);
		provideText = (TextView) findViewById(R.id.text_loandetail_provide_one);
		progressIndicator = (WheelIndicatorView) findViewById(R.id.progressbar_loandetail);
		detailLayout = (RelativeLayout) findViewById(R.id.layout_loandetail_about_account);

		typeLayout = (RelativeLayout) findViewById(R.id.loan_detail_fragment_head_title);
		summaryText = (TextView) findViewById(R.id.text_create_transfer_borrow_amount);
		transferLabel = (TextView) findViewById(R.id.loan_detail_amount_label);
		borrowMoneyText = (TextView) findViewById(R.id.loan_detail_borrow_amount);
		remainingLabel = (TextView) findViewById(R.id.text_create_transfer_interest_rate);
		leftDayText = (TextView) findViewById(R.id.loan_detail_left_day);
		srcBinfoViewD = findViewById(R.id.loan_detail_line5_layout);
		srcBinfoViewE = findViewById(R.id.loan_detail_line6_layout);
		srcBinfoViewF = findViewById(R.id.loan_detail_line7_layout);
		srcBinfoViewG = findViewById(R.id.loan_detail_line8_layout);
		detailLayout.setOnClickListener(new AccountClickListener(this, context));

		rewardContainer = findViewById(R.id.layout_activity_reward);
		rewardText = (TextView) findViewById(R.id.text_loan_detail_reward);
		otherRewardText = (TextView) findViewById(R.id.text_loan_detail_other_reward);
		activityRewardText = (TextView) findViewById(R.id.text_loan_detail_activity_reward);
	}

	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		loadingDialog.show();
    }

    /**
     * Rounds half-up to one decimal place. For example, "1.25" gives 1.3 and "2" gives 2.0, so a
     * label reads "+2.0%". A non-numeric string throws NumberFormatException.
     */
    public double parseRate(String rate) {
        return new BigDecimal(rate).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Before the first render, this delegates to setViews(false), which renders and then posts the
     * same user-center request. After that it only refreshes the balance, or shows the
     * not-logged-in state.
     */
    public void loadUserCenter() {
        if (this.currentDetail == null) {
            setViews(false);
        } else {
            if (SessionStore.isLoggedIn()) {
                showLoadingDialog();
                ((BaseActivity) context).goPost(userCenterListener, GenerateRequest.postSubmit("https://www.lending-platform.example/service/v2/user/usercenter", null, null, UserCenter.class));
            } else {
                availableMoneyText.setText("");
                moneyText.setText("未登录");
            }
        }
    }

    /**
     * Passes relogin as true, so the header is redrawn without another user-center request.
     */
    public void setDetail(InvestDetail investDetail) {
        this.detail = investDetail;
        setViews(true);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * relogin true skips the balance request at the end. Text fields that are read through equals
     * or parsed (repayment_type, reward_type, borrow_type) must be non-null.
     */
    public void setViews(boolean relogin) {
        if (detail != null) {

            this.currentDetail = detail;
            // The amounts and the progress wheel are updated only when borrow_money is non-empty.
            // has_borrow is then parsed without a check and must be numeric.
            if (this.currentDetail.borrow_money != null && !"".equals(this.currentDetail.borrow_money)) {

				double totalMoney = Double
						.parseDouble(this.currentDetail.borrow_money);
				double borrowedMoney = Double
						.parseDouble(this.currentDetail.has_borrow);

				// For example, with borrow_money "100000" and has_borrow "30000", the total line
				// shows 100000 and the summary shows the remaining 70000, each followed by the
				// unit that matches its own value.
				borrowMoneyText.setText(AppUtils.formatAmount(totalMoney + "")
						+ AppUtils.getAmountUnit(totalMoney));
				summaryText
						.setText(AppUtils.formatAmount(AppUtils
										.subtractToFloat(totalMoney,
												borrowedMoney) + "")
								+ AppUtils
										.getAmountUnit(totalMoney - borrowedMoney));

				progressIndicator.setFilledPercent(this.currentDetail.progress);

				// borrow_status "2" gets a different fill color from every other status.
				if (!"2".equals(this.currentDetail.borrow_status)) {
					progressIndicator.setFilledColor(R.color.rjsb_1);
				} else {
					progressIndicator.setFilledColor(R.color.rjs_b_7);
				}
				// The wheel is refreshed with the new percent and color before the fill animation
				// starts.
				progressIndicator.refreshView();
				progressIndicator.animateFill();
			}

            // A borrow_type that cannot be parsed stays 0 and falls through to the default letter.
            int type = 0;
            try {
                type = Integer.parseInt(detail.borrow_type);
            } catch (NumberFormatException e) {
            }

            switch (type) {
                case 1:
                    typeText.setText("信");
                    break;
                case 5:
                    typeText.setText("抵");
                    break;
                case 8:
                    typeText.setText("合");
                    break;
                case 9:
                    typeText.setText("租");
                    break;
                case 10:
                    typeText.setText("债");
                    break;
                case 11:
                    typeText.setText("资");
                    break;
                default:
                    typeText.setText("标");
                    break;
            }
            nameText.setText(detail.borrow_name);
            // repayment_type "1" selects the daily-rate label and day unit. Every other value
            // selects the annual label and month unit.
            if (detail.repayment_type.equals("1")) {
                rateLabelText.setText("预期日化收益率");
                rateUnitText.setText("天标");
            } else {
                rateLabelText.setText("预期年化收益率");
                rateUnitText.setText("月标");
            }

			// Only reward_type 2, 3 or 1 with a reward_num that is neither empty nor "0" shows
			// rewardText. rewardContainer is only ever made visible in this method and never
			// hidden, so its hidden state comes from the layout.
			if (currentDetail.reward_type.equals("2")
					&& currentDetail.reward_num != null
					&& !currentDetail.reward_num.equals("")
					&& !currentDetail.reward_num.equals("0")) {
				rewardText.setVisibility(View.VISIBLE);
				rewardText
						.setText("本金奖励+" + parseRate(currentDetail.reward_num) + "%");
				rewardContainer.setVisibility(View.VISIBLE);
			} else if (currentDetail.reward_type.equals("3")
					&& currentDetail.reward_num != null
					&& !currentDetail.reward_num.equals("")
					&& !currentDetail.reward_num.equals("0")) {
				rewardText.setVisibility(View.VISIBLE);
				rewardText
						.setText("转让奖励+" + parseRate(currentDetail.reward_num) + "%");
				rewardContainer.setVisibility(View.VISIBLE);
			} else if (currentDetail.reward_type.equals("1")
					&& currentDetail.reward_num != null
					&& !currentDetail.reward_num.equals("")
					&& !currentDetail.reward_num.equals("0")) {
				rewardText.setVisibility(View.VISIBLE);
				rewardText.setText("年化奖励+" + parseRate(currentDetail.reward_num) + "%");
				rewardContainer.setVisibility(View.VISIBLE);
			} else {
				rewardText.setVisibility(View.GONE);
			}

			// Independent of reward_type, so this line can appear next to rewardText.
			if (currentDetail.other_reward != null
					&& !currentDetail.other_reward.equals("")
					&& !currentDetail.other_reward.equals("0")) {
				otherRewardText.setVisibility(View.VISIBLE);
				otherRewardText
						.setText("年化奖励+" + parseRate(currentDetail.other_reward) + "%");
				rewardContainer.setVisibility(View.VISIBLE);
			} else {
				otherRewardText.setVisibility(View.GONE);
			}

			if (currentDetail.activity_reward != null
					&& !currentDetail.activity_reward.equals("")) {
				activityRewardText.setVisibility(View.VISIBLE);
				activityRewardText.setText(currentDetail.activity_reward);
				rewardContainer.setVisibility(View.VISIBLE);
			} else {
				activityRewardText.setVisibility(View.GONE);
			}

			// The rate string goes through trimTrailingZeros, while the duration is shown exactly
			// as received.
			interestRateText.setText(AppUtils.trimTrailingZeros(currentDetail.borrow_interest_rate));
			durationText.setText(currentDetail.borrow_duration);

            // Values outside 1–4 leave the previous text in place. A non-numeric repayment_type
            // throws here.
            switch (Integer.parseInt(detail.repayment_type)) {
                case 1:
                    repaymentTypeText.setText("一次性还款");
                    break;
                case 2:
                    repaymentTypeText.setText("等额本金");
                    break;
                case 3:
                    repaymentTypeText.setText("按季分期还款");
                    break;
                case 4:
                    repaymentTypeText.setText("先息后本");
                    break;
            }

            provideText.setText(detail.pro_provide);

			// Type 11 hides the header row, and nothing in this class shows it again.
			if (currentDetail.borrow_type.equals("11")) {
				typeLayout.setVisibility(View.GONE);
			}

			// Type 10 relabels the amount and term fields. Only when src_binfo is present does it
			// show the four extra rows, the days left and a click handler on the third extra row.
			if (currentDetail.borrow_type.equals("10")) {
				transferLabel.setText("转让金额");
				remainingLabel.setText("剩余期限");
				if (currentDetail.src_binfo != null) {
					srcBinfoViewD.setVisibility(View.VISIBLE);
					srcBinfoViewE.setVisibility(View.VISIBLE);
					leftDayText.setText(currentDetail.leftday);
					srcBinfoViewF.setVisibility(View.VISIBLE);
					srcBinfoViewG.setVisibility(View.VISIBLE);
					srcBinfoViewF.setOnClickListener(new SourceInfoClickListener(this));
				}
			}

			// Reached on the first render through loadUserCenter, or whenever setViews(false) is
			// called directly.
			if (!relogin) {
				if (SessionStore.isLoggedIn()) {
					showLoadingDialog();
					((BaseActivity) context).goPost(userCenterListener,
							GenerateRequest.postSubmit(
									"https://www.lending-platform.example/service/v2/user/usercenter", null, null,
									UserCenter.class));
				} else {
					availableMoneyText.setText("");
					moneyText.setText("未登录");
				}
			}
		}
	}
}
