/*
 * Lays every adapter page out in one column, page n at n page heights, and changes pages by moving
 * the group's own vertical scroll. items holds the instantiated pages sorted by position; populate
 * keeps them to offscreenPageLimit pages either side of currentItem. onInterceptTouchEvent decides
 * whether a gesture is a vertical drag or belongs to a child. onTouchEvent drags with performDrag
 * and, on release, picks a page with determineTargetPage. setCurrentItemInternal then settles
 * there through a Scroller, stepped by computeScroll and finished by completeScroll. Before the
 * first onLayout, page changes are only recorded.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A pager whose pages are stacked top to bottom and change with a vertical swipe; it takes a
 * PagerAdapter (also a FragmentPagerAdapter) like ViewPager and reports to a
 * ViewPager.OnPageChangeListener. Pages within offscreenPageLimit of the current one are kept.
 * A swipe that a page's own scrolling content can take stays with that content.
 */
public class VerticalViewPager extends ViewGroup {

	/** Layout attributes read into PagerLayoutParams: layout_gravity. */
	static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_gravity };

	/**
	 * Upper bound in milliseconds for any settle started by smoothScrollTo.
	 */
	private static final int MAX_SETTLE_DURATION = 600;
	/**
	 * Fling distance and velocity are in dp and are scaled to pixels by the density in init.
	 */
	private static final int MIN_DISTANCE_FOR_FLING = 25;
	private static final int MIN_FLING_VELOCITY = 400;
	private static final int INVALID_POINTER = -1;

	/**
	 * These have the same values as ViewPager's scroll-state constants, since they are passed to a
	 * ViewPager.OnPageChangeListener.
	 */
	static final int SCROLL_STATE_IDLE = 0;
	static final int SCROLL_STATE_DRAGGING = 1;
	static final int SCROLL_STATE_SETTLING = 2;

	/** One page the adapter has instantiated. */
	static class ItemInfo {
		/**
		 * object is what instantiateItem returned and is matched to child views with
		 * isViewFromObject. position is the adapter index and is changed by dataSetChanged when
		 * the adapter moves the page.
		 */
		Object object;
		int position;
	}

	private static final Comparator<ItemInfo> ITEM_ORDER = new Comparator<ItemInfo>() {
		@Override
		public int compare(ItemInfo lhs, ItemInfo rhs) {
			return lhs.position - rhs.position;
		}
	};

	PagerAdapter adapter;
	int currentItem;

	/**
	 * Kept sorted by position after every change, so the first and last entries bound how far
	 * performDrag and determineTargetPage may go.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	/**
	 * Holds the children in the order drawingOrderComparator gives; it is rebuilt after each
	 * populate and read by getChildDrawingOrder.
	 */
	private final ArrayList<View> drawingOrderedChildren = new ArrayList<View>();
	private final LayoutComparator drawingOrderComparator = new LayoutComparator();
	/**
	 * Run at the end of a settle by completeScroll, either at once or posted to the next animation
	 * frame.
	 */
	private final Runnable endScrollRunnable = new VerticalPagerResetTask(this);
	private DataSetObserver observer;
	private ViewPager.OnPageChangeListener onPageChangeListener;
	private Scroller scroller;
	private int offscreenPageLimit = 1;
	private int scrollState = SCROLL_STATE_IDLE;

	/**
	 * -1 means nothing is waiting. onRestoreInstanceState fills these three fields when no adapter
	 * is set yet, and setAdapter applies and clears them.
	 */
	private int restoredCurItem = -1;
	private Parcelable restoredAdapterState;
	private ClassLoader restoredClassLoader;

	/**
	 * Stays true until the first onLayout after attach or setAdapter. Meanwhile
	 * setCurrentItemInternal only records the page, and onLayout makes the jump.
	 */
	private boolean firstLayout = true;
	/**
	 * Set around the populate in onMeasure so that addView adds pages with addViewInLayout and
	 * marks them to be measured in onLayout.
	 */
	private boolean inLayout;
	/**
	 * Set when a drag is released so populate does nothing while the page settles; completeScroll
	 * and the setters clear it.
	 */
	private boolean populatePending;

	/**
	 * isBeingDragged means this group owns the gesture and moves the pages. isUnableToDrag means
	 * the gesture was left to a child or went sideways, so it is not intercepted again until the
	 * next down.
	 */
	private boolean isBeingDragged;
	private boolean isUnableToDrag;
	private int touchSlop;
	private float lastMotionX;
	private float lastMotionY;
	/**
	 * The Y of the down event, used for the total travel on release and as the origin when a drag
	 * starts.
	 */
	private float initialMotionY;
	private int activePointerId = INVALID_POINTER;
	private VelocityTracker velocityTracker;
	private int minimumVelocity;
	private int maximumVelocity;
	private int flingDistance;

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		// Needed so the framework asks getChildDrawingOrder for the order in which children are
		// drawn.
		setChildrenDrawingOrderEnabled(true);
		scroller = new Scroller(getContext(), new QuintOutInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		float density = getResources().getDisplayMetrics().density;
		touchSlop = configuration.getScaledPagingTouchSlop();
		// At density 2, a fling must exceed 800px/s and 50px of travel.
		minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
		if (ViewCompat.getImportantForAccessibility(this) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
			ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a re-attach, the next layout again jumps straight to currentItem.
		firstLayout = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// A pending end-of-scroll task is dropped so it cannot run after detach.
		removeCallbacks(endScrollRunnable);
		super.onDetachedFromWindow();
	}

	// ---- adapter and pages ----

	public void setAdapter(PagerAdapter newAdapter) {
		// The old pages are destroyed inside one startUpdate/finishUpdate pair and their views
		// removed, keeping decor views. The scroll returns to the top before the new adapter is
		// bound.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter.startUpdate(this);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.object);
			}
			adapter.finishUpdate(this);
			items.clear();
			removeNonDecorViews();
			currentItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			if (observer == null) {
				observer = new PagerDataSetObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			populatePending = false;
			// Records whether the pager had not been laid out yet. If so, a layout request is
			// enough because onMeasure populates; otherwise pages are created at once.
			boolean wasFirstLayout = firstLayout;
			firstLayout = true;
			if (restoredCurItem >= 0) {
				// State saved before the adapter existed is handed to it first. The saved page is
				// then forced with always set, even if it equals currentItem.
				adapter.restoreState(restoredAdapterState, restoredClassLoader);
				setCurrentItemInternal(restoredCurItem, false, true, 0);
				restoredCurItem = -1;
				restoredAdapterState = null;
				restoredClassLoader = null;
			} else if (!wasFirstLayout) {
				populate();
			} else {
				requestLayout();
			}
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	private void removeNonDecorViews() {
		// Runs backwards so that removing a child doesn't shift the indices still to visit. The
		// cast holds because addView converts every child's params.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			PagerLayoutParams lp = (PagerLayoutParams) getChildAt(i).getLayoutParams();
			if (!lp.isDecor) {
				removeViewAt(i);
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	public void setOffscreenPageLimit(int limit) {
		// Values below 1 become 1. A limit of 2 with page 5 current keeps pages 3 to 7.
		if (limit < 1) {
			limit = 1;
		}
		if (limit != offscreenPageLimit) {
			offscreenPageLimit = limit;
			populate();
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		populatePending = false;
		// Scrolls smoothly only once laid out; before that, the jump happens in onLayout.
		setCurrentItemInternal(item, !firstLayout, false, 0);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		populatePending = false;
		setCurrentItemInternal(item, smoothScroll, false, 0);
	}

	/**
	 * always forces the move even to the current page, which restore, dataSetChanged and drag
	 * release use to re-settle. Without it, an unchanged page returns early once pages exist.
	 */
	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		if (!always && currentItem == item && items.size() != 0) {
			return;
		}
		// Out-of-range targets are clamped: with 4 pages, 9 becomes 3 and -2 becomes 0.
		if (item < 0) {
			item = 0;
		} else if (item >= adapter.getCount()) {
			item = adapter.getCount() - 1;
		}
		// Compared before currentItem changes, so onPageSelected fires only for a real change.
		boolean dispatchSelected = currentItem != item;
		if (firstLayout) {
			currentItem = item;
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			requestLayout();
		} else {
			// populate runs first so the target page exists before the scroll reaches it.
			populate(item);
			scrollToItem(item, smoothScroll, velocity, dispatchSelected);
		}
	}

	private int pageHeight() {
		return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
	}

	private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
		// Page n starts at n page heights: 800px pages and item 2 give 1600.
		int destY = pageHeight() * item;
		if (smoothScroll) {
			smoothScrollTo(0, destY, velocity);
			// On a smooth scroll, the selection is reported as the settle starts, not when it
			// ends.
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
		} else {
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			// Any running settle is ended first so it cannot move the scroll again after the jump.
			completeScroll(false);
			scrollTo(0, destY);
			pageScrolled(destY);
		}
	}

	/** Re-reads the adapter after its data changed: moved pages follow, removed ones go. */
	void dataSetChanged() {
		int count = adapter.getCount();
		// A population is already needed if the window holds fewer pages than it can and the
		// adapter has more. For example, limit 1 holds 3 pages, so 2 pages out of 5 qualify.
		boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < count;
		int newCurrItem = currentItem;
		boolean isUpdating = false;
		for (int i = 0; i < items.size(); i++) {
			ItemInfo ii = items.get(i);
			int newPos = adapter.getItemPosition(ii.object);
			if (newPos == PagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			if (newPos == PagerAdapter.POSITION_NONE) {
				items.remove(i);
				// Stepping back revisits the entry that slid into index i.
				i--;
				if (!isUpdating) {
					adapter.startUpdate(this);
					isUpdating = true;
				}
				adapter.destroyItem(this, ii.position, ii.object);
				needPopulate = true;
				if (currentItem == ii.position) {
					// A removed current page keeps its index, clamped to the new count: page 5 of
					// a list now 5 long becomes 4.
					newCurrItem = Math.max(0, Math.min(currentItem, count - 1));
				}
				continue;
			}
			if (ii.position != newPos) {
				if (ii.position == currentItem) {
					// The current page is followed to its new index.
					newCurrItem = newPos;
				}
				ii.position = newPos;
				needPopulate = true;
			}
		}
		if (isUpdating) {
			adapter.finishUpdate(this);
		}
		Collections.sort(items, ITEM_ORDER);
		if (needPopulate) {
			for (int i = 0; i < getChildCount(); i++) {
				PagerLayoutParams lp = (PagerLayoutParams) getChildAt(i).getLayoutParams();
				if (!lp.isDecor) {
					// Weight 0 marks a child as not yet bound to an ItemInfo, so the next populate
					// re-reads its position.
					lp.weight = 0.f;
				}
			}
			setCurrentItemInternal(newCurrItem, false, true, 0);
			requestLayout();
		}
	}

	void populate() {
		populate(currentItem);
	}

	/** Makes the pages around newCurrentItem exist and drops those further away. */
	void populate(int newCurrentItem) {
		// currentItem is updated even when the method returns early, so a later populate uses it.
		if (currentItem != newCurrentItem) {
			currentItem = newCurrentItem;
		}
		// Nothing is created before the view has a window, while a released drag is settling, or
		// without an adapter.
		if (adapter == null || populatePending || getWindowToken() == null) {
			return;
		}
		adapter.startUpdate(this);
		int count = adapter.getCount();
		// The window is clamped to the adapter: with limit 1 and 5 pages, current page 0 gives 0
		// to 1 and current page 4 gives 3 to 4.
		int startPos = Math.max(0, currentItem - offscreenPageLimit);
		int endPos = Math.min(count - 1, currentItem + offscreenPageLimit);

		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			if (ii.position < startPos || ii.position > endPos) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int pos = startPos; pos <= endPos; pos++) {
			// Only missing positions are instantiated; pages already in items are kept.
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = adapter.instantiateItem(this, pos);
				items.add(ii);
			}
		}
		Collections.sort(items, ITEM_ORDER);

		ItemInfo curItem = infoForPosition(currentItem);
		// The adapter learns the current page; null is passed when that page has no entry.
		adapter.setPrimaryItem(this, currentItem, curItem != null ? curItem.object : null);
		adapter.finishUpdate(this);

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			lp.childIndex = i;
			if (!lp.isDecor && lp.weight == 0.f) {
				ItemInfo ii = infoForChild(child);
				if (ii != null) {
					lp.weight = 1.f;
					lp.position = ii.position;
				}
			}
		}
		sortChildDrawingOrder();
	}

	private void sortChildDrawingOrder() {
		drawingOrderedChildren.clear();
		for (int i = 0; i < getChildCount(); i++) {
			drawingOrderedChildren.add(getChildAt(i));
		}
		Collections.sort(drawingOrderedChildren, drawingOrderComparator);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// If children were added or removed since the last sort, the default order is used.
		if (drawingOrderedChildren.size() != childCount) {
			return i;
		}
		// The i-th child to draw is the i-th view of the sorted list, translated back to its child
		// index.
		return ((PagerLayoutParams) drawingOrderedChildren.get(i).getLayoutParams()).childIndex;
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	// ---- scrolling ----

	void setScrollState(int newState) {
		if (scrollState == newState) {
			return;
		}
		scrollState = newState;
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(newState);
		}
	}

	/** Whether the pages can move in direction: negative up to earlier pages, positive down. */
	boolean canScroll(int direction) {
		// A direction of 0 or a missing adapter gives false. At page 0, -1 gives false and 1 gives
		// true when the adapter has more than one page.
		if (adapter == null) {
			return false;
		}
		if (direction < 0) {
			return currentItem > 0;
		} else if (direction > 0) {
			return currentItem < adapter.getCount() - 1;
		}
		return false;
	}

	private void smoothScrollTo(int x, int y, int velocity) {
		if (getChildCount() == 0) {
			return;
		}
		int sx = getScrollX();
		int sy = getScrollY();
		int dx = x - sx;
		int dy = y - sy;
		// If the scroll is already there, any settle is finished, the pages are populated and the
		// state goes idle without starting the scroller.
		if (dx == 0 && dy == 0) {
			completeScroll(false);
			populate();
			setScrollState(SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		// At least 1, so the division below cannot divide by zero.
		int height = Math.max(pageHeight(), 1);
		int duration;
		velocity = Math.abs(velocity);
		if (velocity > 0) {
			// With a fling velocity, the duration is four times the time to cover dy at that
			// speed: 800px at 4000px/s gives 4*200 = 800ms, capped to 600.
			duration = 4 * Math.round(1000 * Math.abs((float) dy / velocity));
		} else {
			// Without a velocity, it is 100ms plus 100ms per page height: a full page takes 200ms,
			// half a page 150ms.
			duration = (int) ((Math.abs((float) dy) / height + 1) * 100);
		}
		duration = Math.min(duration, MAX_SETTLE_DURATION);
		scroller.startScroll(sx, sy, dx, dy, duration);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void computeScroll() {
		// Runs while drawing. Each frame moves the scroll to the scroller's position, reports it
		// and asks for another frame; once the scroller is done, the settle is completed.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if (oldX != x || oldY != y) {
				scrollTo(x, y);
				pageScrolled(y);
			}
			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}
		completeScroll(true);
	}

	private void completeScroll(boolean postEvents) {
		// Only a settle has anything to finish. abortAnimation moves the scroller to its end
		// point, so the scroll jumps there.
		boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
		if (needPopulate) {
			scroller.abortAnimation();
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if (oldX != x || oldY != y) {
				scrollTo(x, y);
				pageScrolled(y);
			}
		}
		populatePending = false;
		if (needPopulate) {
			if (postEvents) {
				// From computeScroll, which runs inside drawing, the end task is posted to the
				// next frame; calls from outside drawing run it at once.
				ViewCompat.postOnAnimation(this, endScrollRunnable);
			} else {
				endScrollRunnable.run();
			}
		}
	}

	private void pageScrolled(int ypos) {
		int height = pageHeight();
		if (height <= 0 || onPageChangeListener == null) {
			return;
		}
		// With 800px pages, ypos 1000 gives page 1, 200px in, offset 0.25.
		int position = ypos / height;
		int offsetPixels = ypos - position * height;
		onPageChangeListener.onPageScrolled(position, (float) offsetPixels / height, offsetPixels);
	}

	// ---- measuring and layout ----

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the full size offered; every non-decor page is then measured to exactly the inner
		// width and height.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

		inLayout = true;
		// populate runs here with inLayout set, so new pages are added without another layout
		// request.
		populate();
		inLayout = false;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
				if (lp == null || !lp.isDecor) {
					child.measure(widthSpec, heightSpec);
				}
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a height change moves the pages. The scroll is realigned to the current page, so
		// page 2 at a new height of 600 gives 1200.
		if (h != oldh) {
			completeScroll(false);
			scrollTo(getScrollX(), currentItem * pageHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childWidth = r - l - getPaddingLeft() - getPaddingRight();
		int childHeight = b - t - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			if (lp.isDecor) {
				continue;
			}
			ItemInfo ii = infoForChild(child);
			if (ii == null) {
				continue;
			}
			// Pages added during layout were not measured in onMeasure, so they are measured here
			// once.
			if (lp.needsMeasure) {
				lp.needsMeasure = false;
				child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
			}
			// The page at position 3, with 800px pages and no padding, is placed from 2400 to
			// 3200.
			int top = getPaddingTop() + ii.position * childHeight;
			child.layout(getPaddingLeft(), top, getPaddingLeft() + childWidth, top + childHeight);
		}
		if (firstLayout) {
			// The first layout jumps to currentItem without reporting a selection; any selection
			// was already reported when the item was recorded.
			scrollToItem(currentItem, false, 0, false);
		}
		firstLayout = false;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!checkLayoutParams(params)) {
			// Foreign params are replaced with defaults, so any values they held are dropped.
			params = generateLayoutParams(params);
		}
		PagerLayoutParams lp = (PagerLayoutParams) params;
		// During layout, a view is added without a new layout pass and is measured later in
		// onLayout.
		if (inLayout) {
			lp.needsMeasure = true;
			addViewInLayout(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new PagerLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof PagerLayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PagerLayoutParams(getContext(), attrs);
	}

	// ---- touch ----

	/** Whether v or a child under (x, y) can itself scroll by dy. */
	private boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
		// Checks children from the top-most down. The touch point is translated into each child's
		// coordinates through the group's scroll and the child's offset, and the search stops at
		// the first child that can scroll.
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			int scrollX = v.getScrollX();
			int scrollY = v.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
						&& y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
						&& canScroll(child, true, dy, x + scrollX - child.getLeft(),
								y + scrollY - child.getTop())) {
					return true;
				}
			}
		}
		// dy is the finger's movement, so a downward move (dy > 0) asks whether the content can
		// scroll up. The pager itself is skipped when checkV is false.
		return checkV && ViewCompat.canScrollVertically(v, -dy);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// The gesture has ended, so touch state is reset and nothing is intercepted.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			resetTouch();
			return false;
		}
		// After the down event, earlier decisions stick: an owned drag keeps intercepting, and a
		// gesture given up stays with the children.
		if (action != MotionEvent.ACTION_DOWN) {
			if (isBeingDragged) {
				return true;
			}
			if (isUnableToDrag) {
				return false;
			}
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			if (activePointerId == INVALID_POINTER) {
				break;
			}
			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex < 0) {
				break;
			}
			float x = ev.getX(pointerIndex);
			float y = ev.getY(pointerIndex);
			float dy = y - lastMotionY;
			float yDiff = Math.abs(dy);
			float xDiff = Math.abs(x - lastMotionX);
			// A child that can scroll the way the finger moves keeps the whole gesture.
			if (dy != 0 && canScroll(this, false, (int) dy, (int) x, (int) y)) {
				lastMotionX = x;
				lastMotionY = y;
				isUnableToDrag = true;
				return false;
			}
			// A drag starts only past the touch slop and when vertical travel is more than twice
			// the horizontal. A sideways move past the slop gives the gesture up.
			if (yDiff > touchSlop && yDiff * 0.5f > xDiff) {
				isBeingDragged = true;
				requestParentDisallow();
				setScrollState(SCROLL_STATE_DRAGGING);
				// The reference is set at the slop line rather than the current y, so the page
				// starts moving from there without a jump: a 20px move down with a 16px slop moves
				// the pages 4px.
				lastMotionY = dy > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
				lastMotionX = x;
			} else if (xDiff > touchSlop) {
				isUnableToDrag = true;
			}
			if (isBeingDragged) {
				performDrag(y);
			}
			break;
		}
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			isUnableToDrag = false;
			scroller.computeScrollOffset();
			// A page still more than the slop away from its settle point is caught mid-flight and
			// dragged at once. Otherwise the settle is finished and the gesture starts undecided.
			if (scrollState == SCROLL_STATE_SETTLING
					&& Math.abs(scroller.getFinalY() - scroller.getCurrY()) > touchSlop) {
				scroller.abortAnimation();
				populatePending = false;
				populate();
				isBeingDragged = true;
				requestParentDisallow();
				setScrollState(SCROLL_STATE_DRAGGING);
			} else {
				completeScroll(false);
				isBeingDragged = false;
			}
			break;
		default:
			break;
		}
		// Moves are tracked before a drag starts, so the velocity on release covers the gesture
		// from its down event.
		trackVelocity(ev);
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without pages there is nothing to drag, so the event is declined.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			populatePending = false;
			populate();
			lastMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE: {
			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex < 0) {
				break;
			}
			float y = ev.getY(pointerIndex);
			if (!isBeingDragged) {
				float x = ev.getX(pointerIndex);
				float yDiff = Math.abs(y - lastMotionY);
				float xDiff = Math.abs(x - lastMotionX);
				// This test is looser than the one in onInterceptTouchEvent: vertical travel only
				// has to exceed horizontal.
				if (yDiff > touchSlop && yDiff > xDiff) {
					isBeingDragged = true;
					requestParentDisallow();
					lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop
							: initialMotionY - touchSlop;
					lastMotionX = x;
					setScrollState(SCROLL_STATE_DRAGGING);
				}
			}
			if (isBeingDragged) {
				performDrag(y);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				// Velocity is in px/s, capped at the system maximum; a positive value means the
				// finger moved down.
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
				// Keeps populate from running until the settle completes.
				populatePending = true;
				int height = Math.max(pageHeight(), 1);
				int scrollY = getScrollY();
				// With 800px pages, scrollY 1000 gives page 1 and offset 0.25.
				int currentPage = scrollY / height;
				float pageOffset = (float) (scrollY - currentPage * height) / height;
				int pointerIndex = ev.findPointerIndex(activePointerId);
				// If the pointer is gone from the event, the last known y is used.
				float y = pointerIndex >= 0 ? ev.getY(pointerIndex) : lastMotionY;
				int totalDelta = (int) (y - initialMotionY);
				int nextPage = determineTargetPage(currentPage, pageOffset, initialVelocity, totalDelta);
				setCurrentItemInternal(nextPage, true, true, initialVelocity);
			}
			resetTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				// A cancelled drag settles back on the current page.
				scrollToItem(currentItem, true, 0, false);
			}
			resetTouch();
			break;
		default:
			break;
		}
		return true;
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void requestParentDisallow() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void resetTouch() {
		isBeingDragged = false;
		isUnableToDrag = false;
		activePointerId = INVALID_POINTER;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void performDrag(float y) {
		// Moving the finger up gives a positive delta and scrolls down toward later pages.
		float deltaY = lastMotionY - y;
		lastMotionY = y;
		int height = pageHeight();
		float scrollY = getScrollY() + deltaY;
		if (!items.isEmpty()) {
			float top = items.get(0).position * height;
			float bottom = items.get(items.size() - 1).position * height;
			// The scroll is clamped to the first and last instantiated pages, so a drag cannot
			// pass the window.
			scrollY = Math.max(top, Math.min(bottom, scrollY));
		}
		// The dropped fraction is carried in lastMotionY so slow drags lose nothing: 100.6 scrolls
		// to 100 and adds 0.6.
		lastMotionY += scrollY - (int) scrollY;
		scrollTo(getScrollX(), (int) scrollY);
		pageScrolled((int) scrollY);
	}

	private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaY) {
		int targetPage;
		if (Math.abs(deltaY) > flingDistance && Math.abs(velocity) > minimumVelocity) {
			// A fling goes against the finger. A downward move (velocity > 0) lands on
			// currentPage, the page showing at the top of the view; an upward move lands on the
			// page after it.
			targetPage = velocity > 0 ? currentPage : currentPage + 1;
		} else {
			// Otherwise the target is rounded with a bias toward currentItem. With currentItem 2,
			// page 2 at offset 0.7 gives (int) 3.1 = 3, while page 1 at offset 0.5 gives (int) 2.1
			// = 2 and stays put.
			float truncator = currentPage >= currentItem ? 0.4f : 0.6f;
			targetPage = (int) (currentPage + pageOffset + truncator);
		}
		if (!items.isEmpty()) {
			targetPage = Math.max(items.get(0).position,
					Math.min(targetPage, items.get(items.size() - 1).position));
		}
		return targetPage;
	}

	// ---- state ----

	/** The pager's current page and its adapter's state, kept across re-creation. */
	public static class SavedState extends BaseSavedState {
		/**
		 * position is currentItem at save time, and adapterState comes from the adapter's
		 * saveState.
		 */
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
				.newCreator(new SavedStateCreator());

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			if (loader == null) {
				// Without a loader, this class's own loader reads the adapter state.
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written in the order the parcel constructor reads them, position first and then the
			// adapter state; the loader is not written.
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = currentItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// With an adapter, the state applies now and the page is forced; otherwise it waits for
		// setAdapter.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, true, 0);
		} else {
			restoredCurItem = ss.position;
			restoredAdapterState = ss.adapterState;
			restoredClassLoader = ss.loader;
		}
	}
}
