/*
 * Lists repayment entries using the same fundinfo_item row as the fund records. It maps borrow
 * name, sort order, monthly capital and monthly interest into the first four views, and a date
 * chosen by _type into the last.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.HSCash;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.fundinfo_item)
public class HSInfoAdapter extends AbstractAdapter<HSCash> {
	public int _type; // selects which date field fills mFreeze: 0 i_deadline, 1 repayment_time

	/**
	 * The type is fixed in the constructor, but the public field can be changed later and is read
	 * again for each row.
	 */
	public HSInfoAdapter(Context context, List<HSCash> data, int type) {
		super(context, data, ViewHolder.class.getName());
		_type = type;
	}

	@Override
	public void setData(AbstractAdapter<HSCash>.Holder viewHolder,
			int position) {
		HSCash data = (HSCash) getItem(position);

		ViewHolder holder = (ViewHolder) viewHolder;

		// These strings are shown as given, not parsed or rounded like the amounts in
		// FundInfoAdapter.
		holder.mDate.setText(data.borrow_name);
		holder.mType.setText(data.sort_order);
		holder.mSum.setText(data.mon_capital);
		holder.mRemain.setText(data.mon_interest);
		// Any _type other than 0 or 1 leaves mFreeze unset for every row.
		if (_type == 0) {
			holder.mFreeze.setText(data.i_deadline);
		} else if (_type == 1) {
			holder.mFreeze.setText(data.repayment_time);
		}
	}

	public class ViewHolder extends AbstractAdapter<HSCash>.Holder {
		@InjectAdapterView(id = R.id.date)
		public TextView mDate;
		@InjectAdapterView(id = R.id.type)
		public TextView mType;
		@InjectAdapterView(id = R.id.sum)
		public TextView mSum;
		@InjectAdapterView(id = R.id.remain)
		public TextView mRemain;
		@InjectAdapterView(id = R.id.freeze)
		public TextView mFreeze;

		public ViewHolder(View cell) {
			super(cell);
		}
	}
}
