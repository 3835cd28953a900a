/*
 * Binds recharge rows to the shared money-record layout. setData casts each item to
 * ChongzhiList.Row and writes its time, its amount with the yuan unit and its status into the
 * three slots.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.ChongzhiList;
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

/**
 * One row per recharge: when it was made, the amount and its state, in the row layout of the
 * money records (item_tixiansucess: date, money, status).
 */
@InjectAdapter(id = R.layout.item_tixiansucess)
public class UserRechargesAdapter extends AbstractAdapter<UserItemBean> {

	public UserRechargesAdapter(Context context, List<UserItemBean> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		// Because of the cast, the list must hold recharge rows only. Another UserItemBean subtype
		// throws ClassCastException when its row is drawn.
		ChongzhiList.Row item = (ChongzhiList.Row) getItem(i);
		holder.first.setText(item.add_time);
		// A null or empty amount shows nothing rather than a bare unit: "" stays "", while "100"
		// shows "100元".
		holder.second.setText(item.money == null || item.money.isEmpty() ? "" : item.money + "元");
		holder.third.setText(item.status);
	}

	/**
	 * Same three view ids as the other money-record adapters, so the one layout fits all of them.
	 */
	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.item_tixian_date)
		TextView first;
		@InjectAdapterView(id = R.id.item_tixian_money)
		TextView second;
		@InjectAdapterView(id = R.id.item_tixian_status)
		TextView third;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
