/*
 * Receives the ShouxiItemList reply for ShouxiItemActivity and closes the progress bar first in
 * every case. On success it appends the list to activity.items, the list that ShouxiItemAdapter
 * wraps, and notifies the adapter. On an error or an unsuccessful reply it shows data.message in a
 * toast and calls activity.showLoading.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.ShouxiItem;
import com.wellarel.android.eneitynew.ShouxiItemList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class ShouxiItemDataListener implements ResponseListener {
	final ShouxiItemActivity activity;
		ShouxiItemDataListener(ShouxiItemActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onError(ResponseData data) {
			activity.closeLoadingProgressBar();
			ToastUtils.showToast(data.message);
			activity.showLoading();
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.closeLoadingProgressBar();
			if(data.isSuccess()&&data.result!=null){
				ArrayList<ShouxiItem> list=((ShouxiItemList)data.result).list;
				// Nothing is cleared here, so each successful reply adds to the rows already
				// shown.
				activity.items.addAll(list);
				activity.itemAdapter.notifyDataSetChanged();
			}else{
				ToastUtils.showToast(data.message);
				activity.showLoading();
			}
		}
		
	}
