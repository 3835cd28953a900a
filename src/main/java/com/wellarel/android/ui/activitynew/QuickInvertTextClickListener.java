package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.R;

class QuickInvertTextClickListener implements View.OnClickListener {
	final UserQueklyInvertActivity activity;

	QuickInvertTextClickListener(UserQueklyInvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the quick-invest rules. The extra is a raw resource id, not the text itself.
		Intent intent = new Intent(activity, QuickInvertLawActivity.class);
		intent.putExtra("texts", R.raw.quickinvest_ruledetail);
		activity.startActivity(intent);
	}
}
