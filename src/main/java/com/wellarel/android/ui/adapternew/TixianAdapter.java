/*
 * Binds Tixian items to the shared money-record row. setData fills the holder's three text views
 * from one item, putting labels before the time and the amount and showing the status as it comes.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Tixian;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

/**
 * One row per withdrawal: when it was asked for, the amount and its progress, in the same row
 * layout as the pending withdrawals above the list.
 */
@InjectAdapter(id = R.layout.item_tixiansucess)
public class TixianAdapter extends AbstractAdapter<Tixian> {

	public TixianAdapter(Context context, List<Tixian> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		// getItem already returns Tixian here, so unlike the UserItemBean adapters no cast is
		// needed.
		Tixian item = getItem(i);
		holder.date.setText("申请时间:" + item.add_time);
		holder.money.setText("提现金额:" + item.withdraw_money);
		// The status gets no label and is shown as the item holds it.
		holder.status.setText(item.status);
	}

	/**
	 * Bound to the same three view ids as the other money-record adapters, so one layout serves
	 * them all.
	 */
	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.item_tixian_date)
		TextView date;
		@InjectAdapterView(id = R.id.item_tixian_money)
		TextView money;
		@InjectAdapterView(id = R.id.item_tixian_status)
		TextView status;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
