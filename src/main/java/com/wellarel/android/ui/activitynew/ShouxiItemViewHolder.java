/*
 * Holds the four TextViews of one listitem_backitem row. ShouxiItemAdapter stores it as the row's
 * tag so recycled rows skip the view lookups.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.TextView;

class ShouxiItemViewHolder {
	final ShouxiItemAdapter adapter;
	ShouxiItemViewHolder(ShouxiItemAdapter adapter) {
		this.adapter=adapter;
	}

		TextView capitalView;
		TextView deadlineView;
		TextView statusView;
		TextView interestView;
	}
