/*
 * Handles the invest-list response for InvestFragment by writing straight into the fragment's
 * package-visible state: mDatas, mAdapter, mList and mNoDataText. Both callbacks first end the
 * pull-refresh animation and close the activity's loading bar, so that happens whether the request
 * fails or succeeds. A successful non-empty page either builds a new InvestAdapter (first page, or
 * no adapter yet) or appends to the existing one, with the fragment's mPage deciding which.
 */
package com.wellarel.android.ui.fragment;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.InvestAdapter;
import com.wellarel.android.utils.ToastUtils;

class InvestListListener implements ResponseListener {
	final InvestFragment fragment;
		InvestListListener(InvestFragment investFragment) {
			this.fragment = investFragment;
		}

		@Override
		public void onError(ResponseData responseData) {
			fragment.onLoadFinish();
			fragment.getFragmentActivity().closeLoadingProgressBar();
			fragment.setNoDataLayout();
			ToastUtils.showToast(responseData.message);
		}

		@Override
		public void onSuccess(ResponseData responseData) {
			fragment.onLoadFinish();
			fragment.getFragmentActivity().closeLoadingProgressBar();
			// A response with a failing status or a null result goes to the else branch, which
			// shows the no-data layout and the server message.
			if (responseData.isSuccess() && responseData.result != null) {
				InvestList list = (InvestList) responseData.result;
				fragment.mDatas = list;
				// An empty page returns before the adapter is touched; it shows the no-data layout
				// unless earlier pages are already loaded, in which case pull-to-load is turned off.
				if (fragment.mDatas.list == null || fragment.mDatas.list.isEmpty()) {
					ToastUtils.showToast(R.string.nodata);
					if (fragment.mAdapter != null && fragment.mPage != 1) {
						fragment.mList.setPullLoadEnable(false);
						return;
					}
					fragment.setNoDataLayout();
					return;
				}
				if (fragment.mAdapter != null && fragment.mPage != 1) {
					fragment.mAdapter.addMore(fragment.mDatas.list);
				} else {
					fragment.mAdapter = new InvestAdapter(fragment.getFragmentActivity(), fragment.mDatas.list);
					fragment.mList.setAdapter(fragment.mAdapter);
				}
				// A page shorter than 12 items is taken as the end: 7 items turns load-more off,
				// while 12 items keeps it on for the next page.
				if (fragment.mDatas.list.size() < 12) {
					fragment.mList.setPullLoadEnable(false);
				} else {
					fragment.mList.setPullLoadEnable(true);
				}
				fragment.mAdapter.notifyDataSetChanged();
				fragment.mList.setVisibility(View.VISIBLE);
				fragment.mNoDataText.setVisibility(View.GONE);
			} else {
				fragment.setNoDataLayout();
				ToastUtils.showToast(responseData.message);
			}
		}
	}
