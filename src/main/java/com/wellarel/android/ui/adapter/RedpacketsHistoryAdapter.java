/*
 * Fills red-packet history rows from RedpacketDetailModel items. The layout and view ids are
 * declared as annotations, and the holder's class name is passed to AbstractAdapter, whose setData
 * hook fills each row. When isShowName is set, a row shows username and receiveTime; otherwise it
 * shows a type label and scheduleTime. The date and amount columns are filled in both modes.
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

/**
 * 收到的红包 发出的红包历史
 * 
 */
@InjectAdapter(id = R.layout.activity_hongbao_history_list_item)
public class RedpacketsHistoryAdapter extends AbstractAdapter<RedpacketDetailModel> {

	/**
	 * Day-level pattern that uses the device's default time zone; one instance serves every row.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Fixed at construction and chooses which fields a row shows.
	 */
	boolean isShowName;

	public RedpacketsHistoryAdapter(Context context, List<RedpacketDetailModel> data, boolean isShowName) {
		super(context, data, ViewHolder.class.getName());
		this.isShowName = isShowName;
	}

	@Override
	public void setData(Holder holder, int position) {
		RedpacketDetailModel item = getItem(position);
		ViewHolder viewHolder = (ViewHolder) holder;
		Date date;
		if (isShowName) {
			// Times are seconds; the long literal forces long arithmetic, so 2,000,000,000 s
			// becomes 2,000,000,000,000 ms without int overflow.
			date = new Date(item.receiveTime * 1000L);
			viewHolder.tv1.setText(item.username);
		} else {
			//这里服务器给的是秒，转成毫秒
			date = new Date(item.scheduleTime * 1000L);
			// Types 0 and 1 get their own labels, and any other value falls to a generic label.
			if (item.type == 0) {
				viewHolder.tv1.setText("手气红包");
			} else if (item.type == 1) {
				viewHolder.tv1.setText("等额红包");
			} else {
				viewHolder.tv1.setText("其它红包");
			}
		}
		viewHolder.tv2.setText(dateFormat.format(date));
		// Uses Java string conversion, so the amount's format follows the type of money.
		viewHolder.tv3.setText(item.money + "");

	}

	/**
	 * adapter.super(view) calls the inner Holder constructor bound to this adapter instance.
	 */
	public static class ViewHolder extends AbstractAdapter<RedpacketDetailModel>.Holder {
	    public ViewHolder(RedpacketsHistoryAdapter adapter, View view) {
	        adapter.super(view);
		    } 
		@InjectAdapterView(id=R.id.tv1)
		public TextView tv1;
		@InjectAdapterView(id=R.id.tv2)
		public TextView tv2;
		@InjectAdapterView(id=R.id.tv3)
		public TextView tv3;
	}
}
