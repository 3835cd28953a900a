/*
 * Lists help or announcement entries under a parent id. Mode 1, the default, gets the help-list
 * title; any other value gets the announcement title. Entries for the "pid" extra (default 1) are
 * requested with "1" as the second argument. The response listener fills helpList and adapter, and
 * item taps go to HelpSecondItemClickListener.
 */
package com.wellarel.android.ui.activity;

import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.HelpList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;

@InjectActivity(id = R.layout.activity_help_second)
public class HelpSecondActivity extends BaseActivity {
	@ViewInject(R.id.titleBar_layout)
	private TitleBar titleBar;

	@ViewInject(R.id.invest_help_list)
	ListView listView;

	HelpList helpList;
	HelpSecondAdapter adapter;

	private ResponseListener listListener = new HelpSecondResponseListener(
			this);

	int mode;

	@Override
	protected void onActivityViewCreated() {
		mode = getIntent().getIntExtra("mode", 1);
		if (mode == 1) {
			titleBar.setTitle("帮助列表");
		} else {
			titleBar.setTitle("公告列表");
		}

		listView.setOnItemClickListener(new HelpSecondItemClickListener(this));

		showLoadingProgressBar();

		RJSApplication.instance.sendRequest(listListener, GenerateRequest
				.getHelpList(getIntent().getIntExtra("pid", 1) + "", "1"));
	}

	final void onDataLoaded() {
	}

}
