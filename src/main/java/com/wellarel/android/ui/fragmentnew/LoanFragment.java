/*
 * Fragment listing products in a paged pull-to-refresh list. The first getData call runs initData,
 * which builds an empty InvestAdapter, installs refresh and last-item listeners, shows the loading
 * bar and requests page mPage through the host BaseActivity's goPost, with
 * LoanListResponseListener handling the reply. While the fragment is resumed, a Timer runs
 * LoanRefreshTask every second, and onPause cancels it. setPreLoan merges a response's pre-loan
 * entries and then its loan entries into mDatas, setting flags on each entry.
 */
package com.wellarel.android.ui.fragmentnew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.eneity.InvestList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.InvestAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 理财列表
 */
@InjectFragment(id = R.layout.fragment_loan)
public class LoanFragment extends BaseFragment {
	
	private static final int maxNum = 12;
	
	/**
	 * -100 means no type filter, and the borrow_type parameter is then left out of the request.
	 */
	private int loantype=-100;
	
	boolean islastpage;

	View footView;

	@ViewInject(R.id.titlebar)
	private TitleBar titlebar;

	@ViewInject(R.id.list)
	PullToRefreshListView mList;

	int mPage = 1;

	List<InvestInfo> mDatas;

	InvestAdapter mAdapter;

	boolean isloading = false;

	public boolean isLoad = false;

	@ViewInject(R.id.lin_nodata)
	LinearLayout lin_nodata;

	private final ResponseListener investListListener = new LoanListResponseListener(this);

	public static LoanFragment newInstance(Bundle bundle) {
		LoanFragment fragment = new LoanFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	final void onLoadFinish() {
			mList.onRefreshComplete();
		
	}

	final void sendInvestListRequest(boolean autoScroll) {
		if (NetworkUtils2.isNetworkConnected()) {
			if (autoScroll) {
				// Removing before adding keeps the footer from being attached twice across
				// repeated requests.
				if (footView != null) {
					((ListView) mList.getRefreshableView()).removeFooterView(footView);
				}
				((ListView) mList.getRefreshableView()).addFooterView(footView);
			}
			isloading = true;
			// isLoad makes later getData calls skip initData.
			isLoad = true;
			Bundle post = new Bundle();
			String[] options = null;
			// With loantype 3 on page 2, the request posts borrow_type "3" and page_no "2" with
			// both keys in options; with -100, only page_no is sent.
			if (loantype != -100) {
				post.putString("borrow_type", String.valueOf(loantype));
				options = new String[] { "borrow_type", "page_no" };
			}else{
				options = new String[] { "page_no" };
			}
			post.putString("page_no", mPage + "");
			((BaseActivity) getActivity()).goPost(investListListener, GenerateRequest.postSubmit(
					"https://japi.lending.example/service/v1/product/bidList.json", post, options, null));
		} else {
			// With no network, no request is sent; the adapter is cleared and the no-data layout
			// is shown.
			ToastUtils.showToast(R.string.nonetwork);
			setNoDataLayout();
		}
	}

	final void setNoDataLayout() {
		if (mAdapter != null) {
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
		}
		lin_nodata.setVisibility(View.VISIBLE);
	}

	public void getData() {
		if (!isLoad) {
			initData();
		} else {
			// Later calls only show the list again when data is already present; otherwise nothing
			// changes.
			if (mAdapter != null && mDatas != null && mDatas.size() > 0) {
				mAdapter.notifyDataSetChanged();
				mList.setVisibility(View.VISIBLE);
				lin_nodata.setVisibility(View.GONE);
			}
		}
	}

	public void initData() {
		// The adapter starts over its own empty list, not over mDatas.
		mAdapter = new InvestAdapter(getActivity(), new ArrayList<InvestInfo>());
		mList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mList.setOnRefreshListener(new LoanRefreshListener(this));
		mList.setOnLastItemVisibleListener(new LoanLoadMoreListener(this));
		mList.setAdapter(mAdapter);
		showLoadingProgressBar();
		sendInvestListRequest(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		footView = View.inflate(getActivity(), R.layout.invest_list_foot_view, null);
		titlebar.setTitle("产品");
		titlebar.hideIcons();
		titlebar.setRightVisible(true);
		titlebar.setRightBtnText("项目分类");
		titlebar.setRightClick(new LoanTypeClickListener(this));
		islastpage=false;
	}

	Timer timer;

	@Override
	public void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any old timer is cancelled first so only one refresh task runs; the first run is
		// immediate, then one every 1000 ms.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new LoanRefreshTask(this), 0, 1000);
	}

	/**
	 * Expects mDatas to be non-null, since both branches add to it; pre-loan entries are appended
	 * before loan entries.
	 */
	public void setPreLoan(InvestList list) {
		if (mAdapter == null) {
			mAdapter = new InvestAdapter(getActivity(), mDatas);
		}
		if (list.preloanlist != null && list.preloanlist.size() > 0) {
			// The adapter flag is true exactly when the response carries at least one pre-loan
			// entry.
			mAdapter.setFlag(true);
			for(InvestInfo i :list.preloanlist){
				i.ispreloan = true;
			}
			
			mDatas.addAll(list.preloanlist);
		} else {
			mAdapter.setFlag(false);
		}
		if(list.loanlist != null){
			int j = 0;
			for(InvestInfo i:list.loanlist){
				// Only the first loan entry of page 1 gets isforset: with loanlist [a, b] on page
				// 1, a is true and b is false, and on page 2 both are false.
				if(j == 0 && mPage == 1){
					i.isforset = true;
				}else{
					i.isforset = false;
				}
				j++;
				i.ispreloan = false;
			}
			mDatas.addAll(list.loanlist);
		}
	}
}
