/*
 * Refreshes UserListActivity's shared list for whichever listMode is active. Modes 1, 2, 4 and 5
 * each cast the result to their own list type and append it to activity.items, while any other
 * mode adds nothing. Page 1 clears items first. Each of those modes sets activity.isStarted to
 * true for a page with fewer than 12 entries and to false otherwise. Both callbacks end the
 * refresh and dismiss loadingDialog before anything else.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.ChongzhiList;
import com.wellarel.android.eneitynew.DuiLieList;
import com.wellarel.android.eneitynew.MyMessageList;
import com.wellarel.android.eneitynew.UserListBean;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

/****
 * 控制列表刷新
 ***/
class UserListDataListener implements ResponseListener {
	final UserListActivity activity;
	UserListDataListener(UserListActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.loadingDialog.dismiss();
			activity.listView.onRefreshComplete();
			ToastUtils.showToast(data.message);
			// An error on a later page keeps the rows already loaded; only an error on the first
			// page replaces them with the error layout.
			if (activity.pageNo == 1) {
				activity.showErrorLayout();
			}
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.listView.onRefreshComplete();
			activity.loadingDialog.dismiss();
			if (data.isSuccess() && data.result != null) {
				// Clearing happens before the mode switch, so an empty first page leaves no old
				// rows behind the error layout.
				if(activity.pageNo==1){
					LogUtil.debug("清理", "清理list");
					activity.items.clear();
				}
				// On an empty page every mode breaks and still reaches notifyDataSetChanged.
				switch (activity.listMode) {
				case 1:
					UserListBean result = (UserListBean) data.result;
					if(result.list == null||result.list.size() == 0){
						activity.showErrorLayout();
						break;
					}
					// For example, 11 entries sets isStarted to true and 12 entries sets it to
					// false.
					if (result.list.size() < 12) {
						activity.isStarted = true;
					} else {
						activity.isStarted = false;
					}
					activity.items.addAll(result.list);
					break;
				case 2:
					ChongzhiList result2 = (ChongzhiList) data.result;
					if(result2.list == null||result2.list.size() == 0){
						activity.showErrorLayout();
						break;
					}
					if (result2.list.size() < 12) {
						activity.isStarted = true;
					} else {
						activity.isStarted = false;
					}
					activity.items.addAll(result2.list);
					break;
				case 4://队列
					DuiLieList result4 = (DuiLieList) data.result;
					if(result4.list == null||result4.list.size() == 0){
						activity.showErrorLayout();
						break;
					}
					if (result4.list.size() < 12) {
						activity.isStarted = true;
					} else {
						activity.isStarted = false;
					}
					activity.items.addAll(result4.list);
					break;
				case 5:// 消息列表
					MyMessageList result5=(MyMessageList)data.result;
					if(result5.list == null||result5.list.size() == 0){
						activity.showErrorLayout();
						break;
					}
					if (result5.list.size() < 12) {
						activity.isStarted = true;
					} else {
						activity.isStarted = false;
					}
					activity.items.addAll(result5.list);
					
				// Case 5 runs into default, which only breaks.
				default:
					break;
				}
				// activity.adapter is never created in this listener, so it must be set before the
				// first reply arrives.
				activity.adapter.notifyDataSetChanged();
				
			}else{
				ToastUtils.showToast(data.message);
				activity.showErrorLayout();
			}
		}
	}
