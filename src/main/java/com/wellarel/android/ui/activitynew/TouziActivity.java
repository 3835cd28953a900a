/*
 * Shows the outcome of an invest or booking submission. onActivityViewCreated reads the title, a
 * "mode" flag, a serialized TouziNowResult, an id and an optional cash envelope value from the
 * launching Intent, then calls refreshView once to fill the views. A null result is shown as
 * failure with "0" interest, and a non-null one as success. The action button either gets the
 * contract listener, when signFlag is 1, or is relabelled 确定 and closes the screen.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.TouziNowResult;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.act_touzi)
public class TouziActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.tvSuccess)
    private TextView statusText;
    @ViewInject(R.id.btnContinueTouzi)
    private TextView actionButton;

    @ViewInject(R.id.tvEarningNumber)
    private TextView interestText;
    @ViewInject(R.id.tvAward)
    private TextView profitInfoText;
    @ViewInject(R.id.tvCashEnvelope)
    private TextView cashEnvelopeText;

    private TouziNowResult investResult;
    /**
     * Picks the 预约 (booking) wording over the 投标 (bid) wording in both result texts; read from the
     * "mode" extra, defaulting to false.
     */
    private boolean isBooking;
    private String projectId;
    /**
     * Null when the Intent has no "CashEnvelopeVal" extra; null or exactly "0" hides the cash
     * envelope line.
     */
    private String cashEnvelopeValue;

    private void refreshView() {
        // 根据投标结果刷新显示
        if (investResult != null) {
            statusText.setText(getSuccessText());
            interestText.setText(investResult.investor_interest + "");
            // Null or empty profit text hides the whole ll7 container instead of leaving a blank
            // row.
            if (investResult.extend_profit_info != null && !"".equals(investResult.extend_profit_info)) {
                profitInfoText.setText(investResult.extend_profit_info);
            } else {
                ((LinearLayout) findViewById(R.id.ll7)).setVisibility(View.GONE);
            }
        } else {
            statusText.setText(getFailureText());
            interestText.setText("0");
        }
        // 按钮
        if (investResult != null && investResult.signFlag == 1) {
            actionButton.setOnClickListener(new TouziContractClickListener(this));
        } else {
            actionButton.setText("确定");
            actionButton.setOnClickListener(new TouziCloseClickListener(this));
        }

        // 现金红包值
        if (cashEnvelopeValue != null && !cashEnvelopeValue.contentEquals("0")) {
            cashEnvelopeText.setText("使用现金红包：" + cashEnvelopeValue);
        } else {
            cashEnvelopeText.setVisibility(View.GONE);
        }
    }

    private String getSuccessText() {
        return this.isBooking ? "预约成功" : "投标成功";
    }

    private String getFailureText() {
        return this.isBooking ? "预约失败" : "投标失败";
    }

    @Override
    protected void onActivityViewCreated() {
        isBooking = getIntent().getBooleanExtra("mode", false);
        titleView.setText(getIntent().getStringExtra("title"));
        investResult = (TouziNowResult) getIntent().getSerializableExtra("result");
        projectId = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("CashEnvelopeVal"))
            cashEnvelopeValue = getIntent().getStringExtra("CashEnvelopeVal");
        else
            cashEnvelopeValue = null;

        refreshView();
    }
}
