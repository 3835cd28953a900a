/*
 * Shows withdrawal records: pending ones as rows inflated into lin_curtixian, and processed ones
 * in a PushListView through TixianAdapter. onActivityCreated sets up the list and its pull
 * listener, and each onResume starts a refresh when the network is connected or shows a toast when
 * it is not. loadData posts the current page through goPost to TixianListResponseListener. addView
 * and setdata both read tixianBean, so it has to be set before either one runs.
 */
package com.wellarel.android.ui.fragmentnew;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Tixian;
import com.wellarel.android.eneitynew.TixianBean;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.ui.adapternew.TixianAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.widget.push.PushListView;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

/**
 * 
 * 提现列表
 * 
 * 
 */
@InjectFragment(id = R.layout.fragment_tixianlist)
public class TixianListFragment extends BaseFragment {

	@ViewInject(R.id.list_tixian)
	PushListView list_tixian;

	/**
	 * Page number sent as page_no; onActivityCreated sets it to 1.
	 */
	int page;

	TixianBean tixianBean;

	@ViewInject(R.id.txt_count)
	TextView txt_count;

	@ViewInject(R.id.lin_curtixian)
	private LinearLayout lin_curtixian;

	@ViewInject(R.id.lin_nodata)
	LinearLayout lin_nodata;

	@ViewInject(R.id.txt_nodata)
	TextView txt_nodata;

	TixianAdapter adapter;

	/**
	 * Rebuilds the pending rows from tixianBean.need_process_list. The old rows are removed first
	 * so that repeated calls do not stack duplicates. Nothing happens once the fragment is
	 * detached, and the list must be non-null because the loop dereferences it.
	 */
	final void addView() {
		if (getActivity() != null) {
			lin_curtixian.removeAllViews();

			LayoutInflater inflater = getActivity().getLayoutInflater();

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each row gets a 10 px bottom margin; the same params object is shared by every row.
			params.setMargins(0, 0, 0, 10);
			for (Tixian tixian : tixianBean.need_process_list) {
				RelativeLayout layout = (RelativeLayout) inflater.inflate(
						R.layout.item_tixiansucess, null);
				layout.setLayoutParams(params);
				TextView tixian_date, money, status;
				tixian_date = (TextView) layout
						.findViewById(R.id.item_tixian_date);
				money = (TextView) layout.findViewById(R.id.item_tixian_money);
				status = (TextView) layout.findViewById(R.id.item_tixian_status);
				// Clears the money text's compound drawables, and the date is drawn in the red
				// text colour.
				money.setCompoundDrawables(null, null, null, null);
				tixian_date.setTextColor(getResources().getColor(
						R.color.public_text_color_red));
				tixian_date.setText("申请时间:" + tixian.add_time);
				money.setText("提现金额:" + tixian.withdraw_money);
				status.setText(tixian.wprocess);
				lin_curtixian.addView(layout);
			}
			lin_curtixian.invalidate();
		}
	}

	public static TixianListFragment getIntance(Bundle arg) {
		TixianListFragment tixianListFragment = new TixianListFragment();
		tixianListFragment.setArguments(arg);
		return tixianListFragment;
	}

	/** 请求监听 */

	private ResponseListener listener = new TixianListResponseListener(this);

	/**
	 * Every request from this fragment passes through here to the application's sendRequest.
	 */
	public void goPost(ResponseListener listener, Request request2) {
		RJSApplication.instance.sendRequest(listener, request2);
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		Bundle data = new Bundle();
		data.putString("page_no", page + "");
		// The host activity's progress bar is shown only when UserTiXianActivity.mode is 2.
		if (UserTiXianActivity.mode == 2) {
			getFragmentActivity().showLoadingProgressBar();
		}
		goPost(
				listener,
				GenerateRequest.postSubmit(
						"https://www.loanplatform.example/service/v2/capital/withdrawlog", data,
						new String[] { "page_no" }, TixianBean.class));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page = 1;
		// Enables pull-up loading. Both indicators are stopped so the list starts idle until
		// onResume calls startRefresh.
		list_tixian.setPullLoadEnable(true);
		list_tixian.setOnRefreshListener(new TixianListPullListener(this));
		list_tixian.stopRefresh();
		list_tixian.stopLoadMore();

	}

	@Override
	public void onResume() {
		LogUtil.debug("String", "每次进来都会执行的那个呢onResume");
		super.onResume();
		// A refresh starts on every resume, so the data is requested again each time the screen
		// comes back.
		if (NetworkUtils2.isNetworkConnected()) {
			list_tixian.startRefresh();
		} else
			ToastUtils.showToast(R.string.no_internet);
	}

	@Override
	public void onStart() {
		LogUtil.debug("String", "每次进来都会执行的那个呢onStart");
		super.onStart();
	}

	/**
	 * 重新计算ListView的高度
	 */
	public void setListViewHeightBasedOnChildren() {
		if (list_tixian == null) {
			return;
		}

		ListAdapter adapter = list_tixian.getAdapter();
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row view is built fresh from the adapter just for measuring and is then
			// discarded.
			View listItem = adapter.getView(i, null, list_tixian);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list_tixian.getLayoutParams();
		params.height = totalHeight
				+ (list_tixian.getDividerHeight() * (adapter.getCount() - 1));
		list_tixian.setLayoutParams(params);
	}

	/**
	 * Creates the adapter only once, and only if processed_list is non-null. Later calls do
	 * nothing while an adapter exists, so newer data has to reach the existing adapter some other
	 * way.
	 */
	public void setdata() {
		if (adapter == null) {
			if (tixianBean.processed_list != null) {

				adapter = new TixianAdapter(getActivity(),
						tixianBean.processed_list);
				list_tixian.setAdapter(adapter);

			}
		}

	}

}
