/*
 * Lists fund account records in the fundinfo_item row: date, type, then the affected, account and
 * frozen amounts. The three amounts arrive as strings and are parsed and shown rounded to whole
 * numbers.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Fund;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.fundinfo_item)
public class FundInfoAdapter extends AbstractAdapter<Fund> {
	public FundInfoAdapter(Context context, List<Fund> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(AbstractAdapter<Fund>.Holder viewHolder,
			int position) {

		Fund data = (Fund) getItem(position);

		ViewHolder holder = (ViewHolder) viewHolder;

		holder.mDate.setText(data.add_time);
		holder.mType.setText(data.type);
		// The amounts are cleared first; a null or non-numeric amount ends the block, fields before
		// it stay set and the rest stay empty.
		holder.mSum.setText("");
		holder.mRemain.setText("");
		holder.mFreeze.setText("");
		// Double.parseDouble throws NullPointerException on null and NumberFormatException on text
		// such as "abc"; the catch of Exception absorbs both.
		try{
			// %.0f rounds half up to no decimals. For example, "1234.5" shows 1235 and "99.4"
			// shows 99.
			holder.mSum.setText(String.format("%.0f", Double.parseDouble(data.affect_money)));
			holder.mRemain.setText(String.format("%.0f", Double.parseDouble(data.account_money)));
			holder.mFreeze.setText(String.format("%.0f", Double.parseDouble(data.freeze_money)));
		}catch(Exception pe){
		}
	}

	/**
	 * The holder fields mirror the fundinfo_item ids, which HSInfoAdapter binds as well.
	 */
	public class ViewHolder extends AbstractAdapter<Fund>.Holder {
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
