/*
 * Opens the detail screen for a tapped investment record, passing its id, capital and interest as
 * extras along with mode 0.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneitynew.Touzi;

class InvestHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final InvestHistoryActivity activity;

	InvestHistoryItemClickListener(InvestHistoryActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The first two list positions are the summary rows, so position 2 maps to records index
		// 0. Taps on positions 0 and 1 are ignored.
		if (position >= 2) { // 遍历list 时，忽略2个总值“投资金额/已赚利息”
			Touzi touzi = (Touzi) this.activity.records.get(position - 2);
			Intent intent = new Intent(this.activity, ShouxiItemActivity.class);
			intent.putExtra("mode", 0);
			intent.putExtra("pid", touzi.investor_id);
			intent.putExtra("touzi", touzi.investor_capital);
			intent.putExtra("lixi", touzi.investor_interest);
			this.activity.startActivity(intent);
		}
	}

}
