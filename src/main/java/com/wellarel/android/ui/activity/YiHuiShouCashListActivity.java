/*
 * Shows a paged, pull-to-refresh list of recovered investments. Refresh resets pageIndex to 1 and
 * load-more increments it, and both call loadData, which posts a request for that page with this
 * activity as listener. onSuccess builds a new adapter for page 1 and appends later pages to the
 * existing one, keeping load-more on only while full pages come back.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.RecycleInvest;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.ui.adapter.HSInfoAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.ui.widget.push.PushListView;
import com.wellarel.android.ui.widget.push.PushRefreshListener;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

@InjectActivity(id = R.layout.list_view_layout)
public class YiHuiShouCashListActivity extends BaseFragmentActivity implements PushRefreshListener{
	@ViewInject(R.id.title_text)
	private TextView titleView;
	@ViewInject(R.id.title_left)
	private ImageView backButton;
	@ViewInject(R.id.empty_view)
	private TextView emptyView;
	@ViewInject(R.id.toTalInvest_list_push)
	private PushListView listView;
	/**
	 * 数据列表
	 */
	private HSInfoAdapter adapter;
	/**
	 * 返回数据模型
	 */
	private RecycleInvest recycleInvest;
	/**
	 * 默认显示数量
	 */
	int pageSize=10;
	/**
	 * One-based page number, changed by onRefresh and onLoadMore before loadData reads it.
	 */
	private int pageIndex = 1 ;
	private void loadData(){
		// Offline, no request is sent and the empty state is shown at once, which also clears rows
		// loaded earlier.
		if (NetworkUtils2.isNetworkConnected()) {

			goPost(this, GenerateRequest.getHSCashRequest(pageIndex, 1));
		} else {
			ToastUtils.showToast(R.string.error_network_bad);
			showEmptyState();
		}
	}
	private void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	/**
	 * Clears all rows, turns load-more off and shows the empty text.
	 */
	private void showEmptyState() {
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		listView.setPullLoadEnable(false);
		emptyView.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onActivityViewCreated() {
		titleView.setText("已回收的项目");
		backButton.setVisibility(View.VISIBLE);
		// An empty adapter is set so the list has one before the first response arrives.
		adapter = new HSInfoAdapter(this, new ArrayList<>() ,1);
		adapter._type=1;
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.startRefresh();
	}

	@OnClick(R.id.title_left)
	public void onBackClick(View v) {
		finish();
	}
	
	@Override
	public void onError(ResponseData data) {
		stopListRefresh();
		showEmptyState();
		ToastUtils.showToast(data.message);
	}

	@Override
	public void onLoadMore() {
        // The page number is raised before the request and is not lowered again after an error or
        // an empty page.
        pageIndex=pageIndex+1;
        
		loadData();
	}
	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData();
	}
	@Override
	public void onSuccess(ResponseData data) {
		stopListRefresh();

		if (data.isSuccess() && data.result != null) {
			recycleInvest = (RecycleInvest) data.result;	
			if (null != recycleInvest.list && !recycleInvest.list.isEmpty()) {
				
				// A page-1 response replaces the adapter and drops the old rows, and later pages
				// are appended.
				if (adapter == null || pageIndex == 1 ) {
					adapter = new HSInfoAdapter(this, recycleInvest.list ,1);
					adapter._type=1;
					listView.setAdapter(adapter);
				} else {
					adapter.addMore(recycleInvest.list);
				}
				// E.g. with pageSize 10, a page of 7 rows turns load-more off and a page of 10
				// keeps it on. An exactly full last page therefore costs one more request, which
				// comes back empty.
				if (recycleInvest.list.size() < pageSize) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				adapter.notifyDataSetChanged();
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else if (pageIndex > 1 && adapter != null) {
				// An empty later page only turns load-more off and keeps the loaded rows.
				listView.setPullLoadEnable(false);
			} else {
				// An empty first page clears the whole list.
				showEmptyState();
			}
		} else {
			// Any failed response, even for a later page, clears every row loaded so far.
			showEmptyState();
			ToastUtils.showToast(data.message);
		}
	}
}
