/*
 * Handles the first load of an invest detail. An error reply, or a successful reply whose result
 * does not parse, toasts the message and finishes the activity. Otherwise it sets ispreloan,
 * adjusts layouts, buttons and title the same way the refresh path does, and creates the pager
 * adapter that the refresh listener later reads pages from. A reply that reaches onSuccess but is
 * not successful only closes the indicator.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;

class InvestDetailResponseListener implements ResponseListener {

	final InvestDetailActivity activity;
	
	InvestDetailResponseListener(InvestDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(ResponseData data) {
		this.activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
		// Finishing on error keeps the screen from staying open without a detail.
		this.activity.finish();
	}

	@Override
	public void onSuccess(ResponseData data) {
		this.activity.closeLoadingProgressBar();
		if (data.isSuccess()) {
			InvestDetail detail = JsonUtils.parseJson(data.resultStr, InvestDetail.class);
			this.activity.investDetail = detail;
			if (this.activity.investDetail == null) {
				ToastUtils.showToast(data.message);
				this.activity.finish();
			} else {
				// A vip_status of "0" means preloan, which later drives the button texts here and
				// the "mode" extra for TouziActivity.
				if ("0".equals(this.activity.investDetail.vip_status)) {
					this.activity.investDetail.ispreloan = true;		
				} else {
					this.activity.investDetail.ispreloan = false;
				}
				
				if ("10".equals(this.activity.investDetail.borrow_type)) {
					this.activity.findViewById(R.id.safe_layout).setVisibility(
							View.GONE);
					this.activity.findViewById(R.id.safe_layout_2).setVisibility(
							View.GONE);
				}
				
				if (this.activity.investDetail.ispreloan) {
					this.activity.investButton.setText("立即预约");
					this.activity.shortcutButton.setText("一键预约");
					this.activity.investConfirmButton
							.setBackgroundColor(this.activity.getResources()
									.getColor(R.color.leji_blue_new));
				}

				// The pager adapter is created only on this path, after investDetail is set. The
				// refresh listener reuses it through pagerAdapter instead of building a new one.
				this.activity.pagerAdapter = new InvestDetailPagerAdapter(this.activity, this.activity.getSupportFragmentManager());
				this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
				if (!"2".equals(this.activity.investDetail.borrow_status)) {
					this.activity.detailButton.setVisibility(View.VISIBLE);
					this.activity.findViewById(R.id.layout_button).setVisibility(View.INVISIBLE);
				}
				this.activity.bar.setTitle(this.activity.getTypeName(this.activity.investDetail.borrow_type));
				// An invest_type of "3" hides the one-tap shortcut button.
				if (this.activity.investDetail.invest_type.equals("3")) {
					this.activity.shortcutButton.setVisibility(View.GONE);
				}
			}
		}
	}
	
}
