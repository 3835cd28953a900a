/*
 * Lists repayment records in a pull-to-refresh list, with a header that shows principal and
 * interest totals. The flag argument chooses the mode: 0 uses the "to be collected" labels and 1
 * uses the "collected" labels. onActivityCreated reads the flag, creates the backing list and
 * adapter, builds the header, and loads data automatically only when flag is 0. loadData posts
 * page_no and flag, and the response goes to ShouXiResponseListener.
 */
package com.wellarel.android.ui.fragmentnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.HSCash;
import com.wellarel.android.eneitynew.ShouxiList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.ShouxiAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 待回收
 * 
 */
@InjectFragment(id = R.layout.fragment_shouxi)
public class ShouXiFragment extends BaseFragment {
	@ViewInject(R.id.listview)
	PullToRefreshListView listview;

	/**
	 * Page number sent as page_no; setView and onActivityCreated both reset it to 1.
	 */
	int mPage;

	TextView total_money, total_interest;

	List<HSCash> list;

	/**
	 * 0 or 1 from the fragment arguments; a missing value defaults to 0. Any other value leaves
	 * the header labels as they are in the layout.
	 */
	private int flag = 0;

	/**
	 * getData skips the request while this is true.
	 */
	boolean isLoad = false;

	ShouxiAdapter adapter;

	private TextView interest_lab, money_lab;

	private ResponseListener listener = new ShouXiResponseListener(this);

	final void loadData() {
		Bundle data = new Bundle();
		// Both values are sent as strings and listed in the key array passed with the bundle.
		data.putString("page_no", mPage + "");
		data.putString("flag", flag + "");
		RJSApplication.instance.sendRequest(listener,
				GenerateRequest.postSubmit(
						"https://www.loanplatform.example/service/v2/invest/interests", data,
						new String[] { "page_no", "flag" }, ShouxiList.class));
	}

	public static ShouXiFragment newInstance(Bundle arg) {
		ShouXiFragment toBeOneFragment = new ShouXiFragment();
		toBeOneFragment.setArguments(arg);
		return toBeOneFragment;
	}

	/**
	 * Stops the pull-to-refresh indicator; the null check covers a call after the view is gone.
	 */
	final void onLoadFinish() {
		if (listview != null) {
			listview.onRefreshComplete();
		}
	}

	final void setNoDataLayout() {
		listview.setVisibility(View.GONE);
	}

	private void setView() {

		View headview = LayoutInflater.from(getActivity()).inflate(
				R.layout.shouxi_head, null);
		money_lab = (TextView) headview
				.findViewById(R.id.txt_money);
		interest_lab = (TextView) headview
				.findViewById(R.id.txt_interest);

		if (flag == 0) {
			money_lab.setText("待回收本金(元)");
			interest_lab.setText("待回收利息(元)");
		} else if (flag == 1) {
			money_lab.setText("已回收本金(元)");
			interest_lab.setText("已回收利息(元)");
		}

		total_money = (TextView) headview.findViewById(R.id.total_money);
		total_interest = (TextView) headview
				.findViewById(R.id.total_interest);
		// The header is added before the first load, so it sits above the first page of records.
		listview.getRefreshableView().addHeaderView(headview);

		listview.setOnRefreshListener(new ShouXiPullListener(this));

		listview.setOnItemClickListener(new ShouXiItemClickListener(this));
		mPage = 1;

	}

	public void getData() {
		if (!isLoad) {
			loadData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mPage = 1;
		// Must come before setView, which picks the header labels from flag.
		flag = getArguments().getInt("flag", 0);
		list = new ArrayList<HSCash>();

		// The adapter wraps the same list instance, so changes to list appear in the ListView.
		adapter = new ShouxiAdapter(getActivity(), list);

		listview.setAdapter(adapter);
		setView();
		// With flag 1 nothing loads here; getData has to be called from somewhere else.
		if (flag == 0) {
			getData();
		}
	}

}
