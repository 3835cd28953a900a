package com.wellarel.android.ui.adapter;

import android.content.Intent;

import com.wellarel.android.eneity.RedpacketDetail;
import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.hongbao.RedpacketsSendList;
import com.wellarel.android.utils.ToastUtils;

	/**
	 * Handles the detail request for one row. It keeps that row's model so the result acts on the
	 * packet that was tapped.
	 */
	class RedpacketsAdapter$MyResponseListener implements ResponseListener {
		
		RedpacketModel model;
		final RedpacketsAdapter adapter;
		
		RedpacketsAdapter$MyResponseListener(RedpacketsAdapter paramDemoOnePageFragment, RedpacketModel paramRedpacketModel) {
			this.adapter = paramDemoOnePageFragment;
		    this.model=paramRedpacketModel;
	    };
		
		@Override
		public void onSuccess(ResponseData responseData) {
				// The final else belongs to this outer check. A failed call or an empty result
				// shows the server message.
				if(responseData.isSuccess()&&responseData.result!=null)
					if(((RedpacketDetail)responseData.result).status==1){
						// Uses the same 2/3 split as the adapter's view types, so the dialog
						// matches the row style.
						if(model.showTag==2||model.showTag==3){
							this.adapter.dialog2.show();
							this.adapter.dialog2.bindRedpacket(model);
						}else{
							this.adapter.dialog.show();
							this.adapter.dialog.bindRedpacket(model);
						}
					}else{
						Intent intent=new Intent(this.adapter.mCtx, RedpacketsSendList.class);
						intent.putExtra("model", model);
						this.adapter.mCtx.startActivity(intent);
					}
				else{
					ToastUtils.showToast(responseData.message);
				}
		}
		
		@Override
		public void onError(ResponseData responseData) {
			ToastUtils.showToast(responseData.message);
		}
	}
