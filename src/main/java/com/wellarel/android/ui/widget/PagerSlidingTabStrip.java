/*
 * Keeps a row of tab labels in step with a ViewPager. setViewPager registers the strip's own page
 * listener and builds one weighted TextView per adapter page. currentPosition,
 * currentPositionOffset and selectedPosition are package-visible; updateTabStyles reads them for
 * the colours and onDraw reads them for the sliding line. scrollToChild moves the horizontal
 * scroll so that a given tab sits mid-strip.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page titled with the adapter's page title, evenly
 * sharing the width. A line under the tabs follows the pager while it scrolls; the tab of the
 * selected page is shown in the selected colour, and tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	final LinearLayout tabsContainer;
	ViewPager.OnPageChangeListener delegatePageListener;
	int currentPosition;
	float currentPositionOffset;
	int selectedPosition;

	private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int indicatorColor = Color.rgb(0xF5, 0x5A, 0x3C);
	private int textColor = Color.rgb(0x66, 0x66, 0x66);
	private int selectedTextColor = Color.rgb(0xF5, 0x5A, 0x3C);
	private final int indicatorHeight;
	private final int underlineHeight;
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the container to the strip's width, so the weighted tabs split
		// the visible width evenly. Drawing is enabled because a ViewGroup skips onDraw by
		// default.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(2);
		// Half a dp, rounded down by the integer steps but never below 1px: at density 1, 1/2
		// gives 0 so 1 is used; at density 3, 3/2 gives 1.
		underlineHeight = Math.max(dp(1) / 2, 1);
		indicatorPaint.setColor(indicatorColor);
		underlinePaint.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		// The adapter is required up front because notifyDataSetChanged reads its count and titles
		// at once.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (this.pager != null) {
			// Detaching from the previous pager keeps the strip from following two pagers at once.
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/** Another listener that gets the pager's events after the strip. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		indicatorPaint.setColor(color);
		invalidate();
	}

	public void setTextColors(int textColor, int selectedTextColor) {
		this.textColor = textColor;
		this.selectedTextColor = selectedTextColor;
		updateTabStyles();
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// Requires pager to be set. The indicator restarts from the pager's current page with no
		// scroll offset.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Width 0 with weight 1 gives each tab an equal share of the container.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		currentPositionOffset = 0;
		updateTabStyles();
		requestLayout();
	}

	/** Colours each tab for selected or not. */
	void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View child = tabsContainer.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == selectedPosition ? selectedTextColor : textColor);
			}
			child.setSelected(i == selectedPosition);
		}
	}

	/** Scrolls so the tab at position, moved on by offset px, is in view. */
	void scrollToChild(int position, int offset) {
		// Does nothing before tabs exist or for a position past the last tab.
		if (tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Except at the very start, the target is shifted left by half the strip less half the
		// tab, so the tab ends up centred. A tab at left 300 and 100 wide, in a 400px strip, gives
		// 300 - (200 - 50) = 150.
		if (position > 0 || offset > 0) {
			newScrollX -= getWidth() / 2 - tabsContainer.getChildAt(position).getWidth() / 2;
		}
		// Repeated calls with the same target skip scrollTo.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (isInEditMode() || count == 0) {
			return;
		}
		int height = getHeight();
		// A grey line spanning the whole container is drawn first, and the coloured indicator is
		// drawn over its bottom edge afterwards.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);

		// currentPosition is clamped to the last tab in case it points past the tabs.
		View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
		float left = current.getLeft();
		float right = current.getRight();
		// Between two pages the line sits between their tabs by the scroll fraction.
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// With offset 0.25, a tab spanning 0..100 and a next tab spanning 100..200 give a line
			// from 25 to 125.
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
