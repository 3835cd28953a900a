/*
 * Per-row cache for HelpExpandableAdapter that keeps the TextView found at inflation so a recycled
 * row can be rebound.
 */
package com.wellarel.android.ui.activity;

import android.widget.TextView;

class HelpExpandableHolder {
	
	final HelpExpandableAdapter adapter;

	HelpExpandableHolder(HelpExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Set by the adapter right after inflation; null before that.
	 */
	TextView textView;
	
}
