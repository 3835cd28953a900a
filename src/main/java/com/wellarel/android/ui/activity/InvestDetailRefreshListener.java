/*
 * Applies a refreshed invest detail, fetched after a RECEIVER_UPDATE broadcast, to an invest
 * detail screen that is already built. It derives ispreloan from vip_status, hides both safety
 * layouts for borrow type "10", swaps in the preloan button texts and confirm color, switches
 * buttons by borrow status, resets the title and hides the shortcut for invest type "3". It then
 * casts pager pages 0 and 1 to their PlaceholderFragment views, passes the detail to the
 * LoanDetailInfoView and calls b() on the LoanDetailOtherView. Unlike the first load, it shows no
 * indicator or messages and does not finish the activity.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.widget.LoanDetailInfoView;
import com.wellarel.android.ui.widget.LoanDetailOtherView;
import com.wellarel.android.utils.JsonUtils;

class InvestDetailRefreshListener implements ResponseListener {

	final InvestDetailReceiver receiver;
	
	InvestDetailRefreshListener(InvestDetailReceiver receiver) {
		this.receiver = receiver;
	}
	
	/**
	 * Failures are silent, and the screen keeps showing the previous detail.
	 */
	@Override
	public void onError(ResponseData data) {
		
	}

	@Override
	public void onSuccess(ResponseData data) {
		if (data.isSuccess()) {
			// The parse result replaces investDetail even when it is null; in that case the rest
			// is skipped and the views stay as they were.
			InvestDetail detail = JsonUtils.parseJson(data.resultStr, InvestDetail.class);
			receiver.activity.investDetail = detail;
			if (receiver.activity.investDetail != null) {
				// A vip_status of "0" marks a preloan; any other value, including null, clears the
				// flag.
				if ("0".equals(receiver.activity.investDetail.vip_status)) {
					receiver.activity.investDetail.ispreloan = true;		
				} else {
					receiver.activity.investDetail.ispreloan = false;
				}
				
				if ("10".equals(receiver.activity.investDetail.borrow_type)) {
					receiver.activity.findViewById(R.id.safe_layout).setVisibility(
							View.GONE);
					receiver.activity.findViewById(R.id.safe_layout_2).setVisibility(
							View.GONE);
				}
				if (receiver.activity.investDetail.ispreloan) {
					receiver.activity.investButton.setText("立即预约");
					receiver.activity.shortcutButton.setText("一键预约");
					receiver.activity.investConfirmButton
						.setBackgroundColor(receiver.activity.getResources().getColor(R.color.leji_blue_new));
				}
				// Any borrow_status other than "2" shows detailButton and hides the button row.
				// INVISIBLE keeps the row's space in the layout.
				if (!"2".equals(receiver.activity.investDetail.borrow_status)) {
					receiver.activity.detailButton.setVisibility(View.VISIBLE);
					receiver.activity.findViewById(R.id.layout_button).setVisibility(View.INVISIBLE);
				}
				receiver.activity.bar.setTitle(receiver.activity.getTypeName(receiver.activity.investDetail.borrow_type));
				if (receiver.activity.investDetail.invest_type.equals("3")) {
					receiver.activity.shortcutButton.setVisibility(View.GONE);
				}
				((LoanDetailInfoView)((InvestDetailActivity.PlaceholderFragment)receiver.activity.pagerAdapter.getItem(0)).getView()).setDetail(receiver.activity.investDetail);
				((LoanDetailOtherView)((InvestDetailActivity.PlaceholderFragment)receiver.activity.pagerAdapter.getItem(1)).getView()).b();
			}
		}
	}

}
