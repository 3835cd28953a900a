/*
 * Fills UserChongzhiListActivity's list from a ChongzhiList reply. Page 1 (activity.pageNo) clears
 * activity.items and notifies the adapter at once if one exists. The adapter is created and
 * attached on the first page that has rows. activity.isStarted is set here and read by
 * UserChongzhiListPullListener to stop further pull-up loads.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneitynew.ChongzhiList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.UserRechargesAdapter;
import com.wellarel.android.utils.ToastUtils;

class UserChongzhiListDataListener implements ResponseListener {
	final UserChongzhiListActivity activity;
	UserChongzhiListDataListener(UserChongzhiListActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.listView.onRefreshComplete();
			activity.closeLoadingProgressBar();
			activity.showErrorLayout();
			ToastUtils.showToast(data.message);
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.closeLoadingProgressBar();
			activity.listView.onRefreshComplete();
			if(data.isSuccess()&&data.result!=null){
				if(activity.pageNo==1){
					activity.items.clear();
					// Notifying right after the clear keeps the ListView from showing rows that
					// are no longer in items, even if this reply turns out empty.
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
				}
				ChongzhiList result=(ChongzhiList)data.result;
				// An empty first page shows the error layout, while an empty later page leaves the
				// screen unchanged and only shows a toast.
				if(result.list==null||result.list.size()==0){
					if(activity.pageNo==1){
						activity.showErrorLayout();
					}
				}else{
					activity.errorLayout.setVisibility(View.GONE);
				}
				if (result.list != null&&result.list.size()!=0) {
					activity.items.addAll(result.list);
					if (activity.adapter == null) {
						activity.adapter = new UserRechargesAdapter(activity,
								activity.items);
						activity.listView.setAdapter(activity.adapter);
					}

					// A page with fewer than 12 entries marks the end; for example, 5 entries sets
					// isStarted to true and 12 sets it to false.
					if (result.list.size() < 12) {
						activity.isStarted = true;
					} else {
						activity.isStarted = false;
					}
					activity.adapter.notifyDataSetChanged();
				}else{
					ToastUtils.showToast("暂无数据");
				}
			}else{
				ToastUtils.showToast(data.message);
				activity.showErrorLayout();
			}
			
		}
	}
