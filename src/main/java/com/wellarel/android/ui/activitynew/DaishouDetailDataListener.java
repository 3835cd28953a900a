/*
 * Handles the server reply for the list that ShouxiDetailActivity shows in pushList through a
 * DaishouAdapter. Both callbacks first end the refresh and hide the progress bar. A good reply
 * with items appends them to activity.daishouItems, clearing it first when activity.pageSize is 1.
 * An empty page only shows a toast, and a failed reply shows a toast and hides the list.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.DaishouList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.DaishouAdapter;
import com.wellarel.android.utils.ToastUtils;

class DaishouDetailDataListener implements ResponseListener {
	final ShouxiDetailActivity activity;
	DaishouDetailDataListener(ShouxiDetailActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onError(ResponseData data) {
			activity.finishRefresh();
			ToastUtils.showToast(data.message);
			activity.closeLoadingProgressBar();
		
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.finishRefresh();
			activity.closeLoadingProgressBar();
			if(data.isSuccess()&&data.result!=null){
				DaishouList result=((DaishouList)data.result);
				if(result.list!=null&&result.list.size()!=0){
					activity.pushList.setVisibility(View.VISIBLE);
					// pageSize serves as the page counter for this list, so page 1 replaces the
					// earlier rows instead of appending to them.
					if(activity.pageSize==1){
						activity.daishouItems.clear();
					}
					// The adapter is created once and wraps daishouItems itself, so later pages
					// only need addAll plus notifyDataSetChanged.
					if(activity.daishouAdapter==null){
						activity.daishouAdapter=new DaishouAdapter(activity, activity.daishouItems);
					}
					activity.pushList.setAdapter(activity.daishouAdapter);
					activity.daishouItems.addAll(result.list);
					activity.daishouAdapter.notifyDataSetChanged();
				}else{
					ToastUtils.showToast(R.string.sample_footer_nomore);
				}
			}else{
				ToastUtils.showToast(data.message);
				activity.hideList();
			}
		}
	
}
