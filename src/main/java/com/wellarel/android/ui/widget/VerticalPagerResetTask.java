package com.wellarel.android.ui.widget;

/**
 * Holds the pager so the reset can run later as a Runnable.
 */
class VerticalPagerResetTask implements Runnable {

	final VerticalViewPager pager;

	VerticalPagerResetTask(VerticalViewPager pager) {
		this.pager = pager;
	}

	public void run() {
		// Return to the idle scroll state, then repopulate the pages.
		pager.setScrollState(0);
		pager.populate();
	}
}
