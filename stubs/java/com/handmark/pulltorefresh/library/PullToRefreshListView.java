// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written from the app's own calls; only the members the app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/** Pull-to-refresh around a ListView, with the pull header as the list's first header view. */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		// The pull header sits in the list as its first, unselectable header view, so the rows'
		// click positions start at 1, as the app's item click listeners expect.
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}
}
