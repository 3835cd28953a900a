/*
 * On pull-to-refresh, returns the owner to page 1 and reloads, so the next successful response
 * replaces the rows instead of appending to them.
 */
package com.wellarel.android.ui.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RecordListView owner;

	RecordRefreshListener(RecordListView recordListView) {
		owner = recordListView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.page = 1;
		owner.loadRecords();
	}
}
