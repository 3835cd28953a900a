/*
 * Fragment showing a pull-to-refresh list under a header with two totals. onViewCreated calls
 * setView first, which inflates the header, adds it to the list and installs DaiShouPullListener;
 * onActivityCreated then binds a DaishouAdapter over the daishoulist field. Header totals are
 * requested by getHeadData with DaiShouResponseListener, and list data by loadData with
 * DaiShouListener, both through RJSApplication.instance.sendRequest. Fields such as mPage,
 * adapter, the total views and isLoad are package-visible, so classes in this package can reach
 * them.
 */
package com.wellarel.android.ui.fragmentnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Daishou;
import com.wellarel.android.eneitynew.DaishouList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.DaishouAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@InjectFragment(id = R.layout.fragment_daishou1)
public class DaiShouFragment extends BaseFragment

{

	int mPage;

	@ViewInject(R.id.listview)
	PullToRefreshListView listview;

	DaishouAdapter adapter;

	TextView total_money, total_interest;
	private TextView total_money_label, total_interest_label;

	boolean isLoad = false;

	String collectInterest, collectMoney;

	List<Daishou> daishoulist;

	private ResponseListener listener = new DaiShouResponseListener(this);
	
	private void getHeadData() {
		// Posts with no parameters and no result class, unlike loadData, which asks for a
		// DaishouList result.
		RJSApplication.instance.sendRequest(listener, GenerateRequest.postSubmit("https://japi.lending.example/service/v1/index/collectTotal.json", null, null, null));
	}

	final void onLoadFinish() {
		listview.onRefreshComplete();
	}

	final void setNoDataLayout() {
		listview.setVisibility(View.GONE);
	}

	private void setView() {
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.daishou_header, null);
		total_money = (TextView) headerView.findViewById(R.id.total_money);
		total_interest = (TextView) headerView.findViewById(R.id.total_interest);
		total_money_label = (TextView) headerView.findViewById(R.id.total_money_label);
		total_interest_label = (TextView) headerView.findViewById(R.id.total_interest_label);
		total_money_label.setText("待收本金总额(元)");
		total_interest_label.setText("待收利息总额(元)");
		((ListView) listview.getRefreshableView()).addHeaderView(headerView);
		listview.setOnRefreshListener(new DaiShouPullListener(this));
		// mPage starts at 1 here and is set to 1 again in onActivityCreated.
		mPage = 1;
	}

	private final ResponseListener listener2 = new DaiShouListener(this);
	
	final void loadData() {
		RJSApplication.instance.sendRequest(listener2, GenerateRequest.postSubmit("https://www.lending.example/service/v2/invest/census", null, null, DaishouList.class));
	}

	public static DaiShouFragment newInstance(Bundle bundle) {
		DaiShouFragment fragment = new DaiShouFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Requests only the header totals, and only while isLoad is false; list data comes from
	 * loadData.
	 */
	public void getData() {
		if (!isLoad) {
			getHeadData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPage = 1;
		daishoulist = new ArrayList<Daishou>();
		adapter = new DaishouAdapter(getActivity(), daishoulist);
		listview.setAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setView();
		super.onViewCreated(view, savedInstanceState);
	}

}
