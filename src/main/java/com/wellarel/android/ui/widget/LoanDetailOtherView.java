/*
 * Builds its whole UI in code: a bar with one tab per title, a thin divider and a ViewPager whose
 * OtherPagerAdapter serves the pages. The tab click listeners and the page change listener all
 * hold this view, and setCurView highlights a tab and moves the pager to it. The detail screen
 * calls a() to load the current page and b() to reload the records. The context must be a
 * FragmentActivity, because the pager's fragments come from its support fragment manager.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.android.eneity.InvestDetail;

/**
 * Second page of the loan detail: a row of tabs over a pager holding the borrower details, the
 * loan's documents, the investment records and the progress schedule. A page loads its data when
 * its tab is shown (records and schedule load as soon as they are built).
 */
public class LoanDetailOtherView extends LinearLayout {

	/**
	 * The titles double as keys: OtherFragment compares its "tab" argument with them to choose the
	 * page type.
	 */
	static final String TAB_BORROWER = "借款详情";
	static final String TAB_PHOTOS = "相关资料";
	static final String TAB_RECORDS = "投资记录";
	static final String TAB_SCHEDULE = "项目进度";

	private static final int COLOR_TAB = Color.rgb(0x66, 0x66, 0x66);
	private static final int COLOR_TAB_SELECTED = Color.rgb(0xF5, 0x5A, 0x3C);

	/**
	 * This order fixes both the tab order and the page index, and the tab and fragment arrays are
	 * sized from it.
	 */
	final String[] tabs = { TAB_BORROWER, TAB_PHOTOS, TAB_RECORDS, TAB_SCHEDULE };
	final Fragment[] fragments = new Fragment[tabs.length];
	InvestDetail detail;
	int type;
	ViewPager viewPager;

	private final TextView[] tabViews = new TextView[tabs.length];
	private final View[] tabLines = new View[tabs.length];
	/**
	 * Index of the highlighted tab; a() loads the page at this index.
	 */
	private int curIndex;

	public LoanDetailOtherView(Context context, InvestDetail detail, int type) {
		super(context);
		this.detail = detail;
		this.type = type;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);

		LinearLayout tabBar = new LinearLayout(context);
		tabBar.setOrientation(HORIZONTAL);
		for (int i = 0; i < tabs.length; i++) {
			LinearLayout tab = new LinearLayout(context);
			tab.setOrientation(VERTICAL);
			tab.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView title = new TextView(context);
			title.setText(tabs[i]);
			title.setGravity(Gravity.CENTER);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// The title takes all height left over, and the line below it a fixed 2 dp.
			tab.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			View line = new View(context);
			// Every line is coloured once. showTab only switches visibility, and INVISIBLE keeps
			// the line's space, so tab text never shifts.
			line.setBackgroundColor(COLOR_TAB_SELECTED);
			tab.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
			tab.setOnClickListener(new LoanDetailTabClickListener(this, i));
			// Width 0 with weight 1 splits the bar into four equal tabs.
			tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabViews[i] = title;
			tabLines[i] = line;
		}
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

		View divider = new View(context);
		divider.setBackgroundColor(Color.rgb(0xE6, 0xE6, 0xE6));
		// One pixel high, not one dp.
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

		viewPager = new ViewPager(context);
		// Fragment pages need their container to have an id, and View.generateViewId gives one
		// that does not clash with resource ids.
		viewPager.setId(generateViewId());
		// Every page stays built, so the pager's child index equals the tab index.
		viewPager.setOffscreenPageLimit(tabs.length);
		viewPager.setAdapter(new OtherPagerAdapter(this,
				((FragmentActivity) context).getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new LoanDetailPageChangeListener(this));
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		// Highlights the first tab; the pager starts at page 0 on its own.
		showTab(0);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** Shows the tab at index and its page. */
	void setCurView(int index) {
		// Out-of-range indexes such as -1 or 4 are ignored.
		if (index < 0 || index >= tabs.length) {
			return;
		}
		showTab(index);
		// Skips the pager call when the pager is already on that page, so a call arriving from a
		// page change does not set the same page again.
		if (viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}
	}

	private void showTab(int index) {
		curIndex = index;
		for (int i = 0; i < tabs.length; i++) {
			tabViews[i].setTextColor(i == index ? COLOR_TAB_SELECTED : COLOR_TAB);
			tabLines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** Called when this page of the detail is shown: loads the current tab's page. */
	public void a() {
		// getChildAt returns null before the pages are attached, and null passes neither
		// instanceof check, so the call then does nothing.
		View page = viewPager.getChildAt(curIndex);
		if (page instanceof InvestPhotoView) {
			((InvestPhotoView) page).loadData();
		}
		if (page instanceof BorrowerDetailView) {
			((BorrowerDetailView) page).loadDataIfNeeded();
		}
	}

	/** Called after the loan changed (an investment was made): reloads the records from page 1. */
	public void b() {
		// Scans every child instead of one fixed index, so the records page is found wherever it
		// sits.
		for (int i = 0; i < viewPager.getChildCount(); i++) {
			View page = viewPager.getChildAt(i);
			if (page instanceof RecordListView) {
				RecordListView records = (RecordListView) page;
				// Reset before loading, so the reload starts at page 1, for example after the user
				// had scrolled on to page 3.
				records.page = 1;
				records.loadRecords();
			}
		}
	}

	/** Holds one tab's page. */
	public static class OtherFragment extends Fragment {

		/**
		 * Kept across onCreateView calls, so each fragment instance builds its page once and the
		 * page keeps its loaded data when the pager recreates the fragment's view.
		 */
		private View page;

		public static OtherFragment newInstance(String tab, InvestDetail detail, int type) {
			OtherFragment fragment = new OtherFragment();
			Bundle args = new Bundle();
			args.putString("tab", tab);
			args.putSerializable("investDetail", detail);
			args.putInt("type", type);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// A new fragment instance, such as one the system restores, builds its page again from
			// the arguments.
			if (page == null) {
				String tab = getArguments().getString("tab");
				InvestDetail detail = (InvestDetail) getArguments().getSerializable("investDetail");
				int type = getArguments().getInt("type");
				if (TAB_BORROWER.equals(tab)) {
					page = new BorrowerDetailView(getActivity(), detail, type);
				} else if (TAB_PHOTOS.equals(tab)) {
					page = new InvestPhotoView(getActivity(), detail, type);
				} else if (TAB_RECORDS.equals(tab)) {
					page = new RecordListView(getActivity(), detail, type);
				} else {
					// Any other title, including a null one, gives the schedule page.
					page = new ScheduleView(getActivity(), detail, type);
				}
			} else if (page.getParent() != null) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			// A view can have only one parent, so a reused page is detached from its old container
			// before it is returned.
			return page;
		}
	}
}
