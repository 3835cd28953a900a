/*
 * Move events at the top grow the header's layout height by a damped share of the finger's travel;
 * on release a header at least triggerHeight tall starts a refresh and a shorter one collapses. At
 * the end of the list, upward travel builds footerPull, and release past half of triggerHeight
 * starts a load. The refreshing and loadingMore flags block repeats until stopRefresh or
 * stopLoadMore, and a running refresh also blocks loading.
 */
package com.wellarel.android.ui.widget.push;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. It carries one header row (the refresh hint),
 * so adapter item i is at list position i + 1, and a footer row for loading the next page.
 * Pulling the header down past its height and letting go calls onRefresh; pulling up at the end
 * of the list, or tapping the footer, calls onLoadMore. The owner ends either state with
 * stopRefresh / stopLoadMore.
 */
public class PushListView extends ListView {

	/**
	 * A 90 px finger move changes the header by 50 px.
	 */
	private static final float PULL_RATIO = 1.8f;

	private final LinearLayout headerView;
	private final TextView headerText;
	private final LinearLayout footerView;
	private final TextView footerText;
	/**
	 * At density 2 this is 120 px, reached after about 216 px of drag; half of it arms loading
	 * more.
	 */
	private final int triggerHeight;

	private PushRefreshListener refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean footerAdded;
	/**
	 * -1 means no baseline; whatever event comes first sets one, covering a move that arrives
	 * without a down.
	 */
	private float lastY = -1;
	private int footerPull;

	public PushListView(Context context) {
		this(context, null);
	}

	public PushListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerHeight = dp(60);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerText = hintText(context);
		headerView.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Height 0 hides the header; its layout height is the pull state itself.
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		// As the only header it is list position 0, the row setSelection(0) keeps on top.
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerText = hintText(context);
		footerText.setText("查看更多");
		footerView.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setHeaderHint();
		// Hides the footer text until the owner enables loading more.
		setPullLoadEnable(false);
	}

	private TextView hintText(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		text.setTextColor(Color.GRAY);
		return text;
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so it stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setOnRefreshListener(PushRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/** Shows or hides the load-more footer. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (enable) {
			loadingMore = false;
			footerText.setText("查看更多");
		}
	}

	/** Shows the refreshing header and asks the listener for fresh data. */
	public void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		setHeaderHeight(triggerHeight);
		setHeaderHint();
		// Scrolls the header row into view before the listener runs.
		setSelection(0);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
		}
		setHeaderHeight(0);
		setHeaderHint();
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerPull = 0;
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		// A tap and a release share these guards.
		if (!pullLoadEnabled || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		footerText.setText("正在加载...");
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	private int headerHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
		// Clamped because an upward drag subtracts from the height.
		params.height = Math.max(height, 0);
		headerView.setLayoutParams(params);
	}

	private void setHeaderHint() {
		if (refreshing) {
			headerText.setText("正在刷新...");
		} else if (headerHeight() >= triggerHeight) {
			headerText.setText("松开刷新数据");
		} else {
			headerText.setText("下拉刷新");
		}
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	private boolean atBottom() {
		ListAdapter adapter = getAdapter();
		// With a header and footer, getAdapter counts them too, so this holds once the footer row
		// is visible.
		return adapter != null && getLastVisiblePosition() == adapter.getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			footerPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// An open header follows the finger both ways; a closed one opens only on downward
			// travel. Returning true keeps the list from scrolling for this move.
			if (pullRefreshEnabled && !refreshing && atTop() && (headerHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight() + (int) (deltaY / PULL_RATIO));
				setHeaderHint();
				setSelection(0);
				return true;
			}
			if (pullLoadEnabled && !loadingMore && atBottom() && deltaY < 0) {
				footerPull += (int) (-deltaY / PULL_RATIO);
				// Example: triggerHeight 120 px arms loading at 60 px of damped pull, about 108 px
				// of finger travel.
				footerText.setText(footerPull >= triggerHeight / 2 ? "松开载入更多" : "查看更多");
			}
			break;
		default:
			// Up, cancel and every other action end the gesture.
			lastY = -1;
			if (!refreshing && headerHeight() > 0) {
				if (pullRefreshEnabled && headerHeight() >= triggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
					setHeaderHint();
				}
			} else if (refreshing) {
				// Lifting during a refresh puts the header back at its refreshing height.
				setHeaderHeight(triggerHeight);
			}
			if (footerPull >= triggerHeight / 2 && atBottom()) {
				startLoadMore();
			}
			footerPull = 0;
			break;
		}
		// Events not consumed above still reach the list, so normal scrolling works.
		return super.onTouchEvent(ev);
	}
}
