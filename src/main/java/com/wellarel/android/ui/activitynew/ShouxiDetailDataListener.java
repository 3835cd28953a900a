/*
 * Handles the server reply for ShouxiDetailActivity and uses activity.type to choose which adapter
 * backs pushList. Type 2 casts the result to DaishouList, and any other type casts it to
 * ShouxiList. A good reply clears both item lists on page 1 (activity.pageNo), then appends the
 * new rows and notifies the adapter. The ShouxiList branch also fills the two total labels and
 * picks the heading text.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneitynew.DaishouList;
import com.wellarel.android.eneitynew.ShouxiList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.DaishouAdapter;
import com.wellarel.android.ui.adapternew.ShouxiAdapter;
import com.wellarel.android.utils.ToastUtils;

class ShouxiDetailDataListener implements ResponseListener {
	final ShouxiDetailActivity activity;
	ShouxiDetailDataListener(ShouxiDetailActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onError(ResponseData data) {
			ToastUtils.showToast(data.message);
			activity.closeLoadingProgressBar();
			activity.finishRefresh();
		}

		@Override
		public void onSuccess(ResponseData data) {
			activity.finishRefresh();
			activity.closeLoadingProgressBar();
			if(data.isSuccess()&&data.result!=null){
				activity.pushList.setVisibility(View.VISIBLE);
				// Both lists are cleared because the same pushList can switch between the two
				// adapters.
				if(activity.pageNo==1){
					activity.shouxiItems.clear();
					activity.daishouItems.clear();
				}
				// Type 2 reads the DaishouList shape of the result, while types 0, 1 and any other
				// value read ShouxiList.
				if(activity.type==2){
					if(activity.daishouAdapter==null){
						activity.daishouAdapter=new DaishouAdapter(activity, activity.daishouItems);
					}
					activity.pushList.setAdapter(activity.daishouAdapter);
					activity.daishouItems.addAll(((DaishouList)data.result).list);
					activity.daishouAdapter.notifyDataSetChanged();
				}else{
					String hasAll=((ShouxiList)data.result).total_money;
					String tabtwo=((ShouxiList)data.result).total_interest;
					// A null or empty total falls back to "0.00", so neither label is left blank.
					activity.allTab.setText((hasAll!=null&&!hasAll.equals(""))?hasAll:"0.00");
					activity.tabTwo.setText(tabtwo!=null&&!tabtwo.equals("")?tabtwo:"0.00");
					// Type 0 gets the heading for amounts still being collected, and every other
					// non-2 type gets the heading for amounts already collected.
					if(activity.type==0){
						activity.totalText.setText("至今日为止，您回收中的投标金额及收益额为：");
					}else{
						activity.totalText.setText("至今日为止，您已回收的投标金额及收益额为：");
					}
					if(activity.shouxiAdapter==null){
						activity.shouxiAdapter=new ShouxiAdapter(activity, activity.shouxiItems);
					}
					activity.pushList.setAdapter(activity.shouxiAdapter);
					activity.shouxiItems.addAll(((ShouxiList)data.result).list);
					activity.shouxiAdapter.notifyDataSetChanged();
				}
			}else{
				ToastUtils.showToast(data.message);
				activity.hideList();
			}
		
		}
	}
