/*
 * Fills TixianListActivity's list from a TixianBean reply. Pending entries from need_process_list
 * come first, each with its status overwritten, followed by processed_list entries. All of them
 * are appended to activity.tixians and shown through tixianAdapter. Page 1 clears tixians and sets
 * countText from the pending count. activity.hasMore is set here and read by
 * TixianListPullListener to decide whether a pull-up fetches another page.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneitynew.TixianBean;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class TixianListDataListener implements ResponseListener {
	final TixianListActivity activity;
	TixianListDataListener(TixianListActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.listView.onRefreshComplete();
			activity.closeLoadingProgressBar();
			ToastUtils.showToast(data.message);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.listView.onRefreshComplete();
			activity.closeLoadingProgressBar();
			if(data.isSuccess()&&data.result!=null){
				if(activity.pageNo==1){
					activity.tixians.clear();
				}
				activity.tixianBean=(TixianBean)data.result;
				// hasMore becomes true when processed_list is null or has fewer than 12 entries;
				// for example, 7 entries gives true and 12 gives false. The pull listener loads
				// the next page only when it is false.
				if(activity.tixianBean.processed_list==null||activity.tixianBean.processed_list.size()<12){
					activity.hasMore=true;
				}else{
					activity.hasMore=false;
				}
				if (activity.pageNo == 1) {
					// A null pending list shows a bare "0", and otherwise the count gets the unit
					// suffix, so 3 pending entries shows "3条".
					activity.countText.setText((activity.tixianBean.need_process_list == null ? "0"
							: new StringBuilder(
									String.valueOf(activity.tixianBean.need_process_list
											.size()))
									.append("条").toString()));
				}
				if(activity.tixianBean.need_process_list!=null){			
					for(int i=0;i<activity.tixianBean.need_process_list.size();i++){
						// Each pending entry gets the fixed in-progress status text before it is
						// added.
						activity.tixianBean.need_process_list.get(i).status="提现中";
					}
					activity.tixians.addAll(activity.tixianBean.need_process_list);
				}
				if(activity.tixianBean.processed_list!=null){
					activity.tixians.addAll(activity.tixianBean.processed_list);
				}
				activity.tixianAdapter.notifyDataSetChanged();
				// This callback only hides the empty layout and never shows it, so a successful
				// empty reply leaves it as it was.
				if(!activity.tixians.isEmpty()){
					activity.emptyLayout.setVisibility(View.GONE);
				}
			}else{
				activity.emptyLayout.setVisibility(View.VISIBLE);
				ToastUtils.showToast(data.message);
			}
		}
	}
