/*
 * Shows the outcome of an investment. The InvestResult passed as the serializable "invest_result"
 * extra is drawn as colored HTML lines for the invested amount, interest, reward and account
 * balance. Each amount is suffixed with 元. The back arrow closes the screen.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestResult;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.TextHelper;

@InjectActivity(id = R.layout.activity_invest_commit_result)
public class InvestCommitResultActivity extends BaseActivity {

	@ViewInject(R.id.textView_title)
	private TextView titleView;
	@ViewInject(R.id.iv_back)
	private ImageView backIcon;
	@ViewInject(R.id.tv_invest_money)
	private TextView investMoneyView;
	@ViewInject(R.id.tv_interest)
	private TextView interestView;
	@ViewInject(R.id.tv_reward)
	private TextView rewardView;
	@ViewInject(R.id.tv_account)
	private TextView accountMoneyView;

	private Intent intent;

	private InvestResult investResult;

	/**
	 * Needs investResult assigned first; a missing extra leaves it null and the first field access
	 * throws NullPointerException.
	 */
	private void showResults() {
		investMoneyView.setText(TextHelper.buildColoredHtml("#db1556",
				investResult.invest_money + "元", RJSApplication
						.getResString(R.string.invest_commit_result_money)));
		interestView
				.setText(TextHelper.buildColoredHtmlWithSuffix(
						"#db1556",
						investResult.investor_interest + "元",
						"- ",
						RJSApplication
								.getResString(R.string.invest_commit_result_interest)));
		// The reward line shows only for a positive reward. Example: reward_money 0 hides it and
		// leaves three lines.
		if (investResult.reward_money > 0) {
			rewardView.setVisibility(View.VISIBLE);
			rewardView
					.setText(TextHelper
							.buildColoredHtmlWithSuffix(
									"#db1556",
									investResult.reward_money + "元",
									"- ",
									RJSApplication
											.getResString(R.string.invest_commit_result_reward)));
		} else {
			rewardView.setVisibility(View.GONE);
		}
		accountMoneyView.setText(TextHelper.buildColoredHtml("#db1556",
				investResult.account_money + "元", RJSApplication
						.getResString(R.string.invest_commit_result_account)));
	}

	@Override
	protected void onActivityViewCreated() {
		titleView.setText(R.string.invest_commit_result_title);
		backIcon.setVisibility(View.VISIBLE);
		intent = getIntent();
		// Must be read before showResults, which takes every displayed value from this object.
		investResult = (InvestResult) intent
				.getSerializableExtra("invest_result");
		showResults();
	}

	@OnClick(R.id.iv_back)
	public void onBackClick(View view) {
		finish();
	}

}
