/*
 * Reads the owner's currentDetail when the tap happens, so it follows whatever detail the owner
 * holds then. It does nothing unless both that detail and its src_binfo exist.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activity.InvestDetailActivity;

/**
 * On a transfer loan, tapping the source row opens the detail of the loan it was transferred from
 * (src_binfo.id).
 */
class SourceInfoClickListener implements View.OnClickListener {

	final LoanDetailInfoView owner;

	SourceInfoClickListener(LoanDetailInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.currentDetail == null || owner.currentDetail.src_binfo == null) {
			return;
		}
		Context context = owner.getContext();
		Intent intent = new Intent(context, InvestDetailActivity.class);
		// The source loan's id is passed under the key "id".
		intent.putExtra("id", owner.currentDetail.src_binfo.id);
		context.startActivity(intent);
	}
}
