/*
 * Resets or advances the page counter of ShouxiDetailActivity and then reloads. Type 2 uses
 * pageSize and other types use pageNo, so each list keeps its own counter, and the data listeners
 * clear a list when its counter is 1.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.widget.push.PushRefreshListener;

class ShouxiDetailPullListener implements PushRefreshListener {
	final ShouxiDetailActivity activity;
	ShouxiDetailPullListener(ShouxiDetailActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onLoadMore() {
			if(activity.type==2){
				activity.pageSize+=1;
			}else{ 
				activity.pageNo+=1;
			}
			activity.loadData();
		}

		@Override
		public void onRefresh() {
			if(activity.type==2){
				activity.pageSize=1;
			}else{
				activity.pageNo=1;
			}
			activity.loadData();
		}
	}
