/*
 * Click handler that ContractInfoListener attaches when an authorization contract is on file. It
 * opens Web2Activity with a fixed title and the contractViewUrl read from fadadaInfo at click
 * time.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ViewAuthorizationClickListener implements OnClickListener {
	
	final ContractInfoListener parent;
	
	ViewAuthorizationClickListener(ContractInfoListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(parent.activity, Web2Activity.class);
		intent2.putExtra("title", "查看授权书");
		intent2.putExtra("url", parent.activity.fadadaInfo.contractViewUrl);
		parent.activity.startActivity(intent2);
	}

}
