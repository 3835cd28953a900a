/*
 * Contract between a push-to-refresh list and its owner: one call reloads the data, one appends
 * the next page.
 */
package com.wellarel.android.ui.widget.push;

/**
 * Callbacks of a PushListView: pull-down refresh and load of the next page.
 */
public interface PushRefreshListener {

	void onRefresh();

	void onLoadMore();
}
