/*
 * Click handler created by LoanDetailInfoView. It checks SessionStore.isLoggedIn at tap time,
 * picks the recharge or login screen and starts it from the given context.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;
import com.wellarel.android.utils.SessionStore;

/**
 * Tapping the balance row of the loan detail opens the recharge screen, or the login screen when
 * logged out. Either target receives the loan id as "invest_id".
 */
class AccountClickListener implements View.OnClickListener {

	final LoanDetailInfoView owner;
	private final Context context;

	AccountClickListener(LoanDetailInfoView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = SessionStore.isLoggedIn() ? new Intent(context, UserRechargeActivity.class)
				: new Intent(context, LoginActivity.class);
		// If no detail is loaded yet, the screen opens without invest_id.
		if (owner.detail != null) {
			intent.putExtra("invest_id", owner.detail.id);
		}
		context.startActivity(intent);
	}
}
