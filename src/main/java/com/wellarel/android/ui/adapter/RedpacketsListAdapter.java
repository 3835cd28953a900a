/*
 * Fills one row per recipient of a red packet: username, receive time to the minute, amount, and a
 * marker shown only for the entry flagged isBest. The layout and view ids come from annotations,
 * and the holder's class name is handed to AbstractAdapter.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketDetailModel;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@InjectAdapter(id = R.layout.activity_hongbao_send_list_item)
public class RedpacketsListAdapter extends AbstractAdapter<RedpacketDetailModel> {

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

	public RedpacketsListAdapter(Context context, List<RedpacketDetailModel> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holder, int position) {
		RedpacketDetailModel item = getItem(position);
		ViewHolder viewHolder = (ViewHolder) holder;
		Date date;
		viewHolder.tv1.setText(item.username);
		// receiveTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
		date = new Date(item.receiveTime * 1000L);

		viewHolder.tv2.setText(dateFormat.format(date));
		viewHolder.tv3.setText(item.money + "");
		
		// INVISIBLE keeps the marker's space so rows line up. Both branches set visibility because
		// rows are recycled.
		if(item.isBest){
			viewHolder.zuijia.setVisibility(View.VISIBLE);
		}else{
			viewHolder.zuijia.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * adapter.super(view) ties this holder to the adapter that creates it.
	 */
	public static class ViewHolder extends AbstractAdapter<RedpacketDetailModel>.Holder {
	    public ViewHolder(RedpacketsListAdapter adapter, View view) {
	        adapter.super(view);
		    } 
		@InjectAdapterView(id=R.id.tv1)
		public TextView tv1;
		@InjectAdapterView(id=R.id.tv2)
		public TextView tv2;
		@InjectAdapterView(id=R.id.tv3)
		public TextView tv3;
		@InjectAdapterView(id=R.id.zuijia)
		public View zuijia;
	}
}
