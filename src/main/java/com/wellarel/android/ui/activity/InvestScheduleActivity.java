/*
 * Shows the schedule list for the "invest_id" investment. The list is fetched once, when the view
 * is created, with this activity as listener. A failed, null or empty reply shows the empty view.
 * Otherwise a new ScheduleAdapter is set on the list. Going offline only shows a toast and leaves
 * both views as they are.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.ScheduleList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.ui.adapter.ScheduleAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.act_invest_schedule)
public class InvestScheduleActivity extends BaseFragmentActivity {

	@ViewInject(R.id.schedule_list)
	private ListView scheduleList;
	@ViewInject(R.id.empty_view)
	private TextView emptyView;

	private Intent intent;
	private String investId;
	private ScheduleList schedules;
	private ScheduleAdapter adapter;

	private void loadSchedule() {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_error);
			return;
		}
		// Both views stay hidden until the reply decides which one to show.
		scheduleList.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		showLoadingProgressBar();
		goPost(this, GenerateRequest.getScheduleRequest(investId));
	}

	private void showEmptyView() {
		scheduleList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityViewCreated() {
		intent = getIntent();
		investId = intent.getStringExtra("invest_id");
		loadSchedule();
	}

	@OnClick(R.id.back)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onError(ResponseData responseData) {
		closeLoadingProgressBar();
		showEmptyView();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		closeLoadingProgressBar();
		if (!responseData.isSuccess() || responseData.result == null) {
			showEmptyView();
			ToastUtils.showToast(responseData.message);
			return;
		}
		schedules = (ScheduleList) responseData.result;
		// A null list and an empty list both show a fixed message instead of the server's, then
		// the empty view.
		if (schedules.list == null || schedules.list.isEmpty()) {
			ToastUtils.showToast(R.string.err_list_empty);
			showEmptyView();
			return;
		}
		// A new adapter is made on each successful reply rather than reusing an old one.
		adapter = new ScheduleAdapter(this, schedules.list);
		scheduleList.setAdapter(adapter);
		emptyView.setVisibility(View.GONE);
		scheduleList.setVisibility(View.VISIBLE);
	}
}
