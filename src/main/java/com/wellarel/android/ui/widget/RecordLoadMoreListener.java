/*
 * Requests the next record page when the list's last item becomes visible, but only while the
 * owner's lastPage flag is false.
 */
package com.wellarel.android.ui.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final RecordListView owner;

	RecordLoadMoreListener(RecordListView recordListView) {
		owner = recordListView;
	}

	@Override
	public void onLastItemVisible() {

		if (!owner.lastPage) {
			owner.page++;
			owner.loadRecords();
		}

	}
}
