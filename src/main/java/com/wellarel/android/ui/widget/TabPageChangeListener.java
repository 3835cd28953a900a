/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager and passes each event on to the strip's
 * optional delegatePageListener, after the strip's own update. Selection restyles the tabs,
 * scrolling records the position and offset, and reaching idle snaps the strip to the current tab.
 */
package com.wellarel.android.ui.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

	TabPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	public void onPageSelected(int position) {
		// selectedPosition must be stored before updateTabStyles runs, since the restyle follows
		// it.
		this.strip.selectedPosition = position;
		this.strip.updateTabStyles();

		if (this.strip.delegatePageListener != null) {
			this.strip.delegatePageListener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		// 0 is ViewPager's idle state; once a drag or settle ends, the strip scrolls to the
		// current tab with no offset.
		if (state == 0) {
			this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
		}
		if (this.strip.delegatePageListener != null) {
			this.strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position,
			float positionOffset, int positionOffsetPixels) {
		this.strip.currentPosition = position;
		this.strip.currentPositionOffset = positionOffset;
		// The fractional page offset is turned into pixels using the width of the tab at position;
		// for example, 0.25 on a 200 px tab gives 50 px.
		this.strip.scrollToChild(position,
				(int) (positionOffset * this.strip.tabsContainer.getChildAt(position)
						.getWidth()));
		this.strip.invalidate();
		if (this.strip.delegatePageListener != null) {
			this.strip.delegatePageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}
}
