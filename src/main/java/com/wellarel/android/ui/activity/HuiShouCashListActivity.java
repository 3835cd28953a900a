/*
 * Shows a paged list of investments in recovery, with pull-to-refresh and load-more. currentPage
 * picks the page: refresh resets it to 1, load-more adds one, and both post the same request.
 * onSuccess replaces the adapter on page 1 and appends on later pages. It turns load-more off once
 * a page comes back empty. Errors and missing data empty the list through showEmpty.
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

@InjectActivity(id = R.layout.activity_money_list)
public class HuiShouCashListActivity extends BaseFragmentActivity implements
		PushRefreshListener {
	/* 标题 */
	@ViewInject(R.id.textView_title)
	private TextView titleView;

	@ViewInject(R.id.iv_back)
	private ImageView backIcon;

	@ViewInject(R.id.empty_layout)
	private TextView emptyView;

	@ViewInject(R.id.lv)
	private PushListView listView;

	private HSInfoAdapter adapter;
	private RecycleInvest recycleInvest;
	private int currentPage = 1;
	int pageSize = 10;

	// 以下是用于加载数据初始化项目列表
	@Override
	protected void onActivityViewCreated() {
		titleView.setText("回收中的项目");

		backIcon.setVisibility(View.VISIBLE);

		adapter = new HSInfoAdapter(HuiShouCashListActivity.this,
				new ArrayList<>(), 0);
		adapter._type = 0;
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);

		listView.startRefresh();
	}

	@OnClick(R.id.iv_back)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onError(ResponseData data) {
		stopRefresh();
		showEmpty();
		ToastUtils.showToast(data.message);
	}

	@Override
	public void onLoadMore() {
		// Example: after the first page, one load-more asks for page 2 and the next for page 3; a
		// pull refresh starts again at 1.
		currentPage++;
		loadData();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadData();
	}

	@Override
	public void onSuccess(ResponseData data) {
		stopRefresh();
		if (data.isSuccess() && data.result != null) {
			recycleInvest = (RecycleInvest) data.result;
			// A null list empties the screen, while an empty list keeps the rows and only turns
			// off load-more.
			if (recycleInvest.list == null) {
				showEmpty();
			} else {
				// Page 1 builds a new adapter, so a refresh drops earlier rows; later pages append
				// to the existing adapter.
				if (adapter == null || currentPage == 1) {
					adapter = new HSInfoAdapter(HuiShouCashListActivity.this,
							recycleInvest.list, 0);
					adapter._type = 0;
					listView.setAdapter(adapter);
				} else {
					adapter.addMore(recycleInvest.list);
				}
				if (recycleInvest.list.size() == 0) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				adapter.notifyDataSetChanged();
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		} else {
			showEmpty();
			ToastUtils.showToast(data.message);
		}
	}

	private void loadData() {
		boolean isNetConn = NetworkUtils2.isNetworkConnected();
		// Offline, the rows are cleared and load-more is disabled instead of sending a request.
		if (isNetConn) {
			goPost(this, GenerateRequest.getHSCashRequest(currentPage, 0));
		} else {
			ToastUtils.showToast(R.string.common_network_error);
			showEmpty();
		}
	}

	/**
	 * 停止刷新
	 */
	private void stopRefresh() {
		// Both indicators are stopped, since one reply may end either a refresh or a load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void showEmpty() {
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		listView.setPullLoadEnable(false);
		emptyView.setVisibility(View.VISIBLE);
	}

}
