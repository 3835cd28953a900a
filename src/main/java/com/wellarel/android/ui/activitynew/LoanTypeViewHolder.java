/*
 * Holds the four child views of one grid cell so getView looks them up once per inflated view. The
 * adapter field is only stored.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ImageView;
import android.widget.TextView;

class LoanTypeViewHolder {

	TextView titleView;
	
	ImageView iconView;
	
	TextView descView;
	
	TextView countView;

	final LoanTypeGridAdapter adapter;

	LoanTypeViewHolder(LoanTypeGridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
