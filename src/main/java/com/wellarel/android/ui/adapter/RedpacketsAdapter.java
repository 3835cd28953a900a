/*
 * Binds red-packet models to list rows in two layouts: rows whose showTag is 2 or 3 use the second
 * layout and ViewHolderOther, and all others use the default layout and ViewHolderDefault. Tapping
 * a row whose scheduleTime is 0 posts the packet id to a detail endpoint through the application's
 * request queue. MyResponseListener then shows one of two dialogs or opens RedpacketsSendList with
 * the model attached. The dialogs, context and inflater are created once in the constructor, and
 * the holders and listener reach them through their adapter reference.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketDetail;
import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.hongbao.RedpacketOpenDialog;
import com.wellarel.android.ui.hongbao.RedpacketStatusDialog;
import com.wellarel.android.ui.hongbao.RedpacketsSendList;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.TextHelper;
import com.wellarel.android.utils.TimeFormatter;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class RedpacketsAdapter extends BaseAdapter{

	/**
	 * Held by reference, so the caller's later changes to this list are what getCount and getItem
	 * read.
	 */
	List<RedpacketModel> data;
	Context mCtx;
	public RedpacketsAdapter(Context context,List<RedpacketModel> data) {
		this.mCtx=context;
		this.data=data;
		// One instance of each dialog is reused for every tap; MyResponseListener picks between
		// them by showTag.
		dialog=new RedpacketStatusDialog(context);
		dialog2=new RedpacketOpenDialog(mCtx);
		inflater = LayoutInflater.from(mCtx);
	}
	
	private LayoutInflater inflater;
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// ListView expects each getItemViewType result to lie in 0 to 3, so showTag must stay in
		// that range.
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {
		// showTag doubles as the view type: 2 and 3 share one layout and differ only in background
		// and label, and every other value uses the default layout.
		return data.get(position).showTag;
	}

	RedpacketStatusDialog dialog;
	RedpacketOpenDialog dialog2;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderDefault holder = null;
		ViewHolderOther holder2 = null;
		// ListView only hands back a convertView of the same view type, so the holder cast below
		// matches the one this type created.
		int type=getItemViewType(position);
		if (convertView == null) {
			if(type==2){
				convertView = inflater.inflate(R.layout.activity_hongbao_main_item2, null);
				holder2=new ViewHolderOther(this, convertView);
				convertView.setTag(holder2);
			}else if(type==3){
				convertView = inflater.inflate(R.layout.activity_hongbao_main_item2, null);
				holder2=new ViewHolderOther(this, convertView);
				convertView.setTag(holder2);
			}else{
				convertView = inflater.inflate(R.layout.activity_hongbao_main_item, null);
				holder = new ViewHolderDefault(this, convertView);
				convertView.setTag(holder);
			}
		} else {
			if(type==2||type==3)
				holder2 = (ViewHolderOther) convertView.getTag();
			else
				holder = (ViewHolderDefault) convertView.getTag();
		}
		// Final so the click listeners can capture it; each bind sets a new listener, so a
		// recycled row always acts on its current item.
		final RedpacketModel item = (RedpacketModel) getItem(position);
		
		if(type==2||type==3){
			if(type==2){
				holder2.item_bg.setBackgroundResource(R.drawable.redpacket_bg_zhao);
				holder2.tv.setText("赵总");
			}else{
				holder2.item_bg.setBackgroundResource(R.drawable.redpacket_bg_qian);
				holder2.tv.setText("钱总");
			}
			// Status 2 hides the title, time, image and badge and pushes user_name down by 35dp.
			// The other branch sets a 5dp margin again because a recycled row would otherwise keep
			// the 35dp.
			if(item.status==2){
				holder2.img_title.setVisibility(View.INVISIBLE);
				holder2.time_view.setVisibility(View.GONE);
				holder2.img.setVisibility(View.GONE);
				holder2.img_xiaohong_vip4.setVisibility(View.INVISIBLE);
				
		        	int magin=(int) AppUtils.dpToPx(mCtx, 35);
		        	LayoutParams lp=(LayoutParams) holder2.user_name.getLayoutParams();
		        	lp.setMargins(0, magin, 0, 0);
		        	holder2.user_name.setLayoutParams(lp);
		        	
					if(type==2){
						holder2.item_bg.setBackgroundResource(R.drawable.redpacket_bg_zhao_done);
					}else{
						holder2.item_bg.setBackgroundResource(R.drawable.redpacket_bg_qian_done);
					}
					
			}else{
				holder2.img_title.setVisibility(View.VISIBLE);
				holder2.img_title.setImageResource(R.drawable.redpacket_title);
				// rangeType 0 hides the badge; any other value shows it.
				if(item.rangeType==0){
					holder2.img_xiaohong_vip4.setVisibility(View.INVISIBLE);
				}else{
					holder2.img_xiaohong_vip4.setVisibility(View.VISIBLE);
				}
				int magin=(int) AppUtils.dpToPx(mCtx, 5);
				LayoutParams lp=(LayoutParams) holder2.user_name.getLayoutParams();
	        	lp.setMargins(0, magin, 0, 0);
	        	holder2.user_name.setLayoutParams(lp);
				// A scheduleTime of 0 shows the image and hides the time; any other value is
				// formatted as a clock and passed through toHalfWidth before display.
				if(item.scheduleTime==0){
					holder2.time_view.setVisibility(View.GONE);
					holder2.img.setVisibility(View.VISIBLE);
				}else{
					holder2.time_view.setVisibility(View.VISIBLE);
					holder2.img.setVisibility(View.GONE);
					String str=TimeFormatter.formatClock(item.scheduleTime);
					holder2.but.setText(TextHelper.toHalfWidth(str));
				}
			}
			// For example, consumedCount 3 and maxCount 10 give "已领取3个/共10个".
			holder2.info.setText("已领取"+item.consumedCount+"个/共"+item.maxCount+"个");
			holder2.item_bg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Scheduled packets ignore taps; this check does not look at status, so a
					// finished packet with scheduleTime 0 still triggers a request.
					if(item.scheduleTime==0){
						getDate(item);
					}
				}
			});
		}else{
			holder.info.setText("已领取"+item.consumedCount+"个/共"+item.maxCount+"个");
			holder.tv.setText(item.username);
			holder.item_bg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(item.scheduleTime==0){
						getDate(item);
					}
				}
			});
			// Status 2 hides the button but keeps its space. Otherwise the button shows a tap
			// prompt, or the formatted time before a start suffix when scheduleTime is set.
			if(item.status==2){
				holder.but.setVisibility(View.INVISIBLE);

				holder.item_bg.setBackgroundResource(R.drawable.redpacket_bg_default_done);
			}else{
				
				holder.but.setVisibility(View.VISIBLE);
				holder.item_bg.setBackgroundResource(R.drawable.redpacket_bg_default);
				if(item.scheduleTime==0){
					holder.but.setText("点击抢红包");
				}else{
					String datatime=TimeFormatter.formatDurationOrNow(item.scheduleTime);
					holder.but.setText(datatime+"开抢");
				}
				
			}
		}
		return convertView;
	}
	
	/**
	 * Sends a one-entry map with key reId and asks for the reply to be parsed as RedpacketDetail.
	 * A new listener per call keeps the tapped model attached to its own reply.
	 */
	final void getDate(final RedpacketModel item){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("reId", item.id);
		ResponseListener listener=new MyResponseListener(this, item);
		RJSApplication.instance.sendRequest(listener, GenerateRequest.postSubmit("https://japi.service.example/service/v1/redEnvelope/detail.json", map, RedpacketDetail.class));
	}

	public static class ViewHolderDefault {
		public TextView tv;
		public TextView info;
		public ImageView img;
		public TextView but;
		public View item_bg;
		final RedpacketsAdapter adapter;
		ViewHolderDefault(RedpacketsAdapter adapter, View view) {
			this.adapter = adapter;
			tv = (TextView) view.findViewById(R.id.name);
			img = (ImageView) view.findViewById(R.id.img);
			but = (TextView) view.findViewById(R.id.but);
			item_bg = view.findViewById(R.id.item_bg);
			info=(TextView) view.findViewById(R.id.info);
	    };
	}

	public static class ViewHolderOther {
		public TextView info;
		public ImageView img;
		public TextView tv;
		public TextView but;
		public ImageView img_xiaohong_vip4;
		public LinearLayout user_name;
		public ImageView img_title;
		public View time_view;
		public View item_bg;
		final RedpacketsAdapter adapter;
		ViewHolderOther(RedpacketsAdapter adapter, View view) {
			this.adapter = adapter;
			tv = (TextView) view.findViewById(R.id.name);
			img_title = (ImageView) view.findViewById(R.id.img_title);
			img = (ImageView) view.findViewById(R.id.img);
			but = (TextView) view.findViewById(R.id.but);
			time_view = view.findViewById(R.id.time_view);
			item_bg = view.findViewById(R.id.item_bg);
			info=(TextView) view.findViewById(R.id.info);
			user_name= (LinearLayout) view.findViewById(R.id.user_name);
			img_xiaohong_vip4= (ImageView) view.findViewById(R.id.img_xiaohong_vip4);
	    };
	}

	/**
	 * Static, so it keeps only the adapter and model it is given, not an implicit outer reference.
	 */
	static class MyResponseListener implements ResponseListener {
		
		RedpacketModel model;
		final RedpacketsAdapter adapter;
		
		MyResponseListener(RedpacketsAdapter adapter, RedpacketModel model) {
			this.adapter = adapter;
		    this.model=model;
	    };
		
		@Override
		public void onSuccess(ResponseData responseData) {
				// The first else pairs with the status check and the second with this one. A
				// successful reply with a result branches on status, and a failure or a null
				// result shows a toast with the message.
				if(responseData.isSuccess()&&responseData.result!=null)
					if(((RedpacketDetail)responseData.result).status==1){
						// Rows of view type 2 or 3 get dialog2 and all others get dialog, matching
						// the layout split in getView.
						if(model.showTag==2||model.showTag==3){
							this.adapter.dialog2.show();
							this.adapter.dialog2.bindRedpacket(model);
						}else{
							this.adapter.dialog.show();
							this.adapter.dialog.bindRedpacket(model);
						}
					}else{
						Intent intent=new Intent(this.adapter.mCtx, RedpacketsSendList.class);
						// The model travels to the next screen under the key "model".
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
}
