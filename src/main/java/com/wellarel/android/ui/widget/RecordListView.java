/*
 * Shows the paged investment records for one loan in a pull-to-refresh list. The constructor
 * starts at page 1 and immediately calls loadRecords, which sends the record request for the
 * current page through the application instance, with the view as its own listener. page and
 * lastPage are shared with RecordRefreshListener, which resets page to 1, and with
 * RecordLoadMoreListener, which increments page while lastPage is false. Both listeners then call
 * loadRecords. onSuccess replaces the adapter for page 1 and appends rows for later pages.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.RecordList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapter.RecordAdapter;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 
 * 
 * <pre>
 * 投资记录
 * </pre>
 */
public class RecordListView extends RelativeLayout
		implements ResponseListener {

	/**
	 * 1-based page number sent with each request.
	 */
	int page = 1;

	/**
	 * 加载完成
	 */
	boolean lastPage;
	/**
	 * 详情数据
	 */
	InvestDetail detail;
	/**
	 * 投资记录数据列表
	 */

	private RecordList recordList;
	int type;
	/**
	 * 上下文
	 */
	private Context context;
	private LinearLayout emptyLayout;
	/**
	 * 投资记录
	 */
	private RecordAdapter adapter;
	/**
	 * 投资记录
	 */
	private PullToRefreshListView listView;

	public RecordListView(Context context, InvestDetail detail, int type) {
		super(context, null);
		this.detail = detail;
		this.type = type;
		this.context = context;
		// Starts true so reaching the list end before the first response does not request page 2.
		lastPage = true;

		LayoutInflater.from(context).inflate(R.layout.view_common_records, this, true);
		this.listView = (PullToRefreshListView) findViewById(R.id.listview_records);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_nodata);
		adapter = new RecordAdapter(context, new ArrayList<>());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RecordRefreshListener(this));
		listView.setOnLastItemVisibleListener(new RecordLoadMoreListener(this));
		loadRecords();
	}

	private void sendRequest(ResponseListener responseListener, Request request) {
		RJSApplication.instance.sendRequest(responseListener, request);
	}

	/**
	 * 结束刷新状态
	 */
	private void completeRefresh() {
		listView.onRefreshComplete();
	}

	/**
	 * 无数据提示
	 */
	private void showEmpty() {
		// Clears the rows as well as showing the empty layout, so old records never stay behind
		// the notice.
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		emptyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 数据请求
	 */
	public void loadRecords() {
        if (NetworkUtils2.isNetworkConnected()) {
            sendRequest(RecordListView.this,
                    GenerateRequest.getRecordRequest(detail.id, page));
        } else {
            // When offline, the page counter is not rolled back.
            ToastUtils.showToast(R.string.common_error_network_msg);
            showEmpty();
        }
	}

	@Override
	public void onError(ResponseData responseData) {
		completeRefresh();
		showEmpty();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		completeRefresh();
		if (responseData.isSuccess() && responseData.result != null) {

			recordList = (RecordList) responseData.result;

			if (recordList.list == null) {
				showEmpty();
			} else {
				// A fresh adapter for page 1 discards the previous rows, which is how a
				// pull-to-refresh clears the list.
				if (adapter != null && page != 1) {
					adapter.addMore(recordList.list);
				} else {
					adapter = new RecordAdapter(context, recordList.list);
					listView.setAdapter(adapter);
				}

				// An empty page stops further loading. For example, if page 3 returns 0 rows,
				// lastPage becomes true and page stays 3.
				if (recordList.list.size() > 0) {
					lastPage = false;
				} else {
					lastPage = true;
				}

				adapter.notifyDataSetChanged();
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				// Only a first page with no rows ends up showing the empty layout here.
				if (adapter.getCount() == 0) {
					showEmpty();
				}
			}
		} else {
			showEmpty();
			ToastUtils.showToast(responseData.message);
		}

	}
}
