/*
 * Keeps a row of ImageViews in step with a ViewPager. setViewPager registers this indicator as the
 * pager's page change listener and builds the icons. onPageSelected moves the selection, and
 * setCurrentItem marks the matching icon and moves the pager when the two differ.
 * notifyDataSetChanged reads the pager's adapter, so setViewPager must come first.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellarel.android.ui.widget.components.GuidePageIconProvider;
import com.wellarel.android.ui.widget.viewpager.PageIndicator;

/**
 * A row of icons, one per page of a ViewPager whose adapter is a GuidePageIconProvider. The icon
 * of the current page is in the selected state, so a selector drawable marks it.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {

	private ViewPager viewPager;
	/**
	 * Index of the selected icon, clamped into the icon range whenever the icons are rebuilt.
	 */
	private int selectedIndex;

	public IconPageIndicator(Context context) {
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setViewPager(ViewPager pager) {
		// The same pager again redoes nothing, so an adapter change needs notifyDataSetChanged
		// instead.
		if (viewPager == pager) {
			return;
		}
		if (viewPager != null) {
			// The old pager stops notifying this indicator before the new one is attached.
			viewPager.removeOnPageChangeListener(this);
		}
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		selectedIndex = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	/** Rebuilds the icons from the pager's adapter. */
	public void notifyDataSetChanged() {
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// 4 dp on each side, converted to pixels for the screen's density: at density 2.0 that is
		// 8 px.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			ImageView icon = new ImageView(getContext());
			// Any other adapter type gets blank icons, still one per page, so the selection index
			// still lines up with the pages.
			if (adapter instanceof GuidePageIconProvider) {
				icon.setImageResource(((GuidePageIconProvider) adapter).getPageIcon(i));
			}
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			addView(icon, params);
		}
		// After a shrink, say with selection 5 and 3 pages, the selection moves to 2; with no
		// pages it becomes 0.
		if (selectedIndex > count - 1) {
			selectedIndex = Math.max(count - 1, 0);
		}
		setCurrentItem(selectedIndex);
	}

	public void setCurrentItem(int item) {
		selectedIndex = item;
		// Skips the pager call when the pager is already on that item, which also stops
		// onPageSelected from calling back into this method.
		if (viewPager != null && viewPager.getCurrentItem() != item) {
			viewPager.setCurrentItem(item);
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
