/*
 * Per-row cache for HelpSecondAdapter that holds the title and time views found once at inflation.
 */
package com.wellarel.android.ui.activity;

import android.widget.TextView;

class HelpSecondHolder {
	
	final HelpSecondAdapter adapter;

	HelpSecondHolder(HelpSecondAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView, timeView;
	
}
