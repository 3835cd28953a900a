/*
 * Click handler bound to one tab index; a tap moves the strip's ViewPager to that page.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;

	private final int index;

	TabClickListener(PagerSlidingTabStrip strip, int index) {
		this.strip = strip;
		this.index = index;
	}

	public void onClick(View v) {
		this.strip.pager.setCurrentItem(this.index);
	}
}
