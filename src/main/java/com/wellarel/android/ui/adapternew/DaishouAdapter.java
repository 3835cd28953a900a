/*
 * Shows a list of Daishou entries, one row each, by writing five of the entry's fields into five
 * text views in daishou_list_item.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Daishou;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.daishou_list_item)
public class DaishouAdapter extends AbstractAdapter<Daishou> {

	public DaishouAdapter(Context context, List<Daishou> message) {
		super(context, message, ViewHolder.class.getName());
	}

	/**
	 * total_money, total_interest and total_capital get the "元" suffix, so a total_money of 1200
	 * shows as "1200元".
	 */
	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder=(ViewHolder) holdernew;
		Daishou item=(Daishou) getItem(i);
		holder.tv1.setText(item.total_money+"元");
		holder.tv2.setText(item.month);
		holder.tv3.setText(item.total_interest+"元");
		// percent and month are shown exactly as stored, with nothing added.
		holder.tv4.setText(item.percent);
		holder.tv5.setText(item.total_capital+"元");
	}

	/**
	 * The fields tv1 to tv5 are bound by id in that order: money, month, interest, percent and
	 * capital.
	 */
	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.daishou_item_tv1)
		TextView tv1 ;
		@InjectAdapterView(id =R.id.daishou_item_tv2 )
		TextView tv2 ;
		@InjectAdapterView(id = R.id.daishou_item_tv3)
		TextView tv3 ;
		@InjectAdapterView(id =R.id.daishou_item_tv4)
		TextView tv4 ;
		@InjectAdapterView(id = R.id.daishou_item_tv5)
		TextView tv5 ;

		public ViewHolder(View view) {
			super(view);
		}

	}
}
