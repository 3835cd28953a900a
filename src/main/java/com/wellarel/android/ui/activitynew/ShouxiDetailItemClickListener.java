/*
 * Opens ShouxiItemActivity for a tapped row of ShouxiDetailActivity's list, but only when
 * activity.type is 0 or 1. It passes the type as "mode" and the row's HSCash id, capital and
 * interest as extras.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneity.HSCash;

class ShouxiDetailItemClickListener implements AdapterView.OnItemClickListener {
	final ShouxiDetailActivity activity;
	ShouxiDetailItemClickListener(ShouxiDetailActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if(activity.type==0||activity.type==1){
				Intent intent=new Intent(activity, ShouxiItemActivity.class);
				// The click position runs one ahead of shouxiItems, so position 1 reads item 0.
				int index=position-1;
				intent.putExtra("mode", activity.type);
				intent.putExtra("pid",((HSCash)activity.shouxiItems.get(index)).id);
				intent.putExtra("touzi", ((HSCash)activity.shouxiItems.get(index)).mon_capital);
				intent.putExtra("lixi", ((HSCash)activity.shouxiItems.get(index)).mon_interest);
				activity.startActivity(intent);
			}
		}
	}
