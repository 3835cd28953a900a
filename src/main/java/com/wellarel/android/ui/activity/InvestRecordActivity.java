/*
 * Shows a paged list of records for the "invest_id" investment, using pull-to-refresh and
 * load-more. pageNo is the shared state: onRefresh resets it to 1, onLoadMore adds one, and
 * loadRecords requests that page with this activity as listener. onSuccess replaces the adapter
 * for page 1 and appends for later pages.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.RecordList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.ui.adapter.RecordAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.ui.widget.push.PushListView;
import com.wellarel.android.ui.widget.push.PushRefreshListener;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

@InjectActivity(id = R.layout.act_invest_record)
public class InvestRecordActivity extends BaseFragmentActivity implements
		PushRefreshListener {

	@ViewInject(R.id.record_list)
	private PushListView recordList;
	@ViewInject(R.id.empty_view)
	private LinearLayout emptyView;

	private Intent intent;
	private String investId;
	/**
	 * The 1-based page number used by the next request.
	 */
	private int pageNo = 1;
	private RecordAdapter adapter;
	private RecordList records;

	private void loadRecords() {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_error);
			stopRefresh();
			// Undoes the increment from onLoadMore when offline, so the next load-more asks for
			// the same page again; for example, a failed request for page 3 puts pageNo back to 2.
			// Page 1 is never lowered.
			if (pageNo > 1) {
				pageNo--;
			}
			showEmptyView();
			return;
		}
		goPost(this, GenerateRequest.getRecordRequest(investId, pageNo));
	}

	private void stopRefresh() {
		recordList.stopRefresh();
		recordList.stopLoadMore();
	}

	/**
	 * Clears rows already shown and turns off load-more, even when only a later page failed.
	 */
	private void showEmptyView() {
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		recordList.setPullLoadEnable(false);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityViewCreated() {
		intent = getIntent();
		investId = intent.getStringExtra("invest_id");
		// Starts with an empty adapter; no load is called directly here, so the first page is
		// fetched through the refresh callback on this listener.
		adapter = new RecordAdapter(this, new ArrayList<>());
		recordList.setPullLoadEnable(true);
		recordList.setAdapter(adapter);
		recordList.setOnRefreshListener(this);
		recordList.startRefresh();
	}

	@OnClick(R.id.back)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onError(ResponseData responseData) {
		stopRefresh();
		showEmptyView();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadRecords();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadRecords();
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		stopRefresh();
		if (!responseData.isSuccess() || responseData.result == null) {
			showEmptyView();
			ToastUtils.showToast(responseData.message);
			return;
		}
		records = (RecordList) responseData.result;
		// A null list shows the empty view, but an empty list is still handled below.
		if (records.list == null) {
			showEmptyView();
			return;
		}
		// Page 1 always replaces the adapter, which drops any older rows; later pages add to the
		// current one.
		if (adapter != null && pageNo != 1) {
			adapter.addMore(records.list);
		} else {
			adapter = new RecordAdapter(this, records.list);
			recordList.setAdapter(adapter);
		}
		// An empty page means there is nothing more to load, so load-more is turned off; any
		// non-empty page turns it back on.
		if (records.list.size() == 0) {
			recordList.setPullLoadEnable(false);
		} else {
			recordList.setPullLoadEnable(true);
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(View.GONE);
		recordList.setVisibility(View.VISIBLE);
	}

}
