// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written from the app's own calls; only the members the app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Pull-to-refresh around a ScrollView; the layout's children go into the ScrollView. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context, attrs);
		scrollView.setId(View.generateViewId());
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView view = getRefreshableView();
		View child = view.getChildAt(0);
		if (child == null) {
			// A ScrollView with no child counts as at its end here; the library returns false in
			// that case.
			return true;
		}
		return view.getScrollY() >= child.getHeight() - view.getHeight();
	}
}
