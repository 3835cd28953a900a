package com.wellarel.android.ui.widget.components;

/**
 * A pager adapter that gives each page an icon, for an IconPageIndicator to show.
 */
public interface GuidePageIconProvider {

	/** Drawable resource of the indicator icon for the page at position. */
	int getPageIcon(int position);
}
