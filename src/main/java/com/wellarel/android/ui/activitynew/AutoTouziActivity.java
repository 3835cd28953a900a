/*
 * Shows the list of automatic-investment settings and reloads it on every onStart. When a network
 * is available it posts a list request, and the response goes to one listener built around this
 * activity. When there is no network it shows the content layout and a not-connected toast. List
 * item clicks and two buttons lead to other screens: the settings editor in mode 1, or a queue
 * screen in mode 4 set up with column titles, a title and an action.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.AutoSetList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.AutoSetAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

/**
 * 自动投资设置
 * 
 */
@InjectActivity(id = R.layout.activity_zidongtoubiao_set)
public class AutoTouziActivity extends BaseActivity {

	@ViewInject(R.id.activity_content)
	private LinearLayout contentLayout;

	@ViewInject(R.id.auto_tou_biao_xiang_list_view)
	ListView listView;

	AutoSetAdapter autoSetAdapter;

	/**
	 * Built once per activity and reused for every load, so each list response reaches the same
	 * listener, which holds this activity.
	 */
	private ResponseListener responseListener = new AutoTouziLoadListener(this);

	@Override
	public void goPost(ResponseListener listener, Request request) {
		RJSApplication.instance.sendRequest(listener, request);
	}

	@Override
	protected void onActivityViewCreated() {
		listView.setOnItemClickListener(new AutoTouziItemClickListener(this));
	}

	@OnClick({ R.id.modify_account_info, R.id.btn_review_queue })
	public void onBtnClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.modify_account_info:
				intent = new Intent(this, AutoTouBiaoActivity.class);
				// Mode 1 makes the editor load and save without an id, because it sends the "id"
				// extra only when mode is 2.
				intent.putExtra("mode", 1);
				break;
			case R.id.btn_review_queue:
				intent = new Intent(this, UserListActivity.class);
				intent.putExtra("titles", new String[] { "期限", "排队情况", "有效队列" });
				intent.putExtra("title", "自动投标队列");
				intent.putExtra("action", "https://www.p2p-lending.example/service/v2/autoborrow/queue");
				intent.putExtra("mode", 4);
				break;

			default:
				break;
		}
		// Unrelated view ids leave intent null, so nothing is started.
		if (intent != null) {
			startActivity(intent);
		}
	}

	AutoSetList autoSetList;

	final void showContentLayout() {
		contentLayout.setVisibility(View.VISIBLE);
	}

	public void loadAutoSetList() {
		if (NetworkUtils2.isNetworkConnected()) {
			showLoadingProgressBar();
			Request req = GenerateRequest.postSubmit("https://www.p2p-lending.example/service/v2/autoborrow/lists", null,
					null, AutoSetList.class);
			goPost(responseListener, req);
		} else {
			// With no request in flight, no response will arrive to reveal the content, so it is
			// made visible here.
			showContentLayout();
			ToastUtils.showToast(R.string.network_not_connected);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading in onStart rather than once at creation refreshes the list each time the screen
		// returns, for example after the editor closes.
		loadAutoSetList();
	}

}
