/*
 * Opens the loan list for a tapped grid cell, passing the type's borrow_type as "loantype" and its
 * name as "title".
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneitynew.LoanType;

/**
 * 点击item 跳转
 */
class LoanTypeItemClickListener implements AdapterView.OnItemClickListener {
	
	final LoanTypeActivity activity;

	LoanTypeItemClickListener(LoanTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Padding cells beyond the list, and the appended placeholder entry with type -110, are
		// not clickable.
		if (position >= this.activity.loanTypes.size()
				|| this.activity.loanTypes.get(position).borrow_type == -110) { // 排除末尾敬请期待
			return;
		}
		Intent intent = new Intent(this.activity, LoanActivity.class);
		intent.putExtra("loantype", this.activity.loanTypes.get(position).borrow_type);
		intent.putExtra("title", this.activity.loanTypes.get(position).borrow_type_name);
		this.activity.startActivity(intent);
	}
}
