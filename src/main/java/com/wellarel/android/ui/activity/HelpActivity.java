/*
 * Shows help categories in an expandable list. On view creation it sets up the group and child
 * listeners, shows a loading bar and requests the categories with an empty id. Replies go to
 * separate category and content listeners that hold this activity and share helpList, helpAdapter
 * and selectedIndex with it.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Help;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_help)
public class HelpActivity extends BaseActivity {

	@ViewInject(R.id.lv_help_list)
	ExpandableListView helpListView;
	@ViewInject(R.id.empty_layout)
	private TextView emptyView;
	HelpExpandableAdapter helpAdapter;
	List<Help> helpList;
	int selectedIndex;

	ResponseListener categoryListener = new HelpResponseListener(this);
	ResponseListener contentListener = new HelpListResponseListener(this);

	private void initList() {
		// Starts empty, so resetHelpItems and the listeners have a list to work on before any
		// reply arrives.
		helpList = new ArrayList<Help>();

		helpListView
				.setOnGroupClickListener(new HelpGroupClickListener(this));

		// 跳转到帮助二级页面
		helpListView.setOnChildClickListener(new HelpChildClickListener(this));
	}

	final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts every item back to depth 1 under parent "0" with a fresh empty child list; an empty
	 * helpList leaves nothing to do.
	 */
	final void resetHelpItems() {
		for (Help help : helpList) {
			help.deaph = 1;
			help.pid = "0";
			help.list = new ArrayList<>();
		}
	}

	@Override
	protected void onActivityViewCreated() {
		initList();
		showLoadingProgressBar();
		RJSApplication.instance.sendRequest(categoryListener,
				GenerateRequest.getHelpCategory(""));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
