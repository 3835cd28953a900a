/*
 * Fills the investment-history row layout from ProductHeraldRes items. setData writes the type
 * name, the duration with a month unit, the formatted amount and the sale time into four of the
 * layout's views and clears a fifth.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.ProductHeraldRes;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.utils.NumberFormatUtils;

import java.util.List;

/**
 * One row per announced product of the home page: its name, term in months, amount and the time
 * it goes on sale. Reuses the investment-history row layout; its fifth text stays empty.
 */
@InjectAdapter(id = R.layout.invest_history_item)
public class YuGaoAdapter extends AbstractAdapter<ProductHeraldRes> {

	public YuGaoAdapter(Context context, List<ProductHeraldRes> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		ProductHeraldRes item = getItem(i);
		holder.name.setText(item.getBorrow_type_name());
		// The duration is joined as given, so the month count appears just before the unit.
		holder.duration.setText(item.getDuration() + "个月");
		// NumberFormatUtils formats the amount without thousands separators before the yuan unit
		// is added.
		holder.amount.setText(NumberFormatUtils.formatDoubleNoGrouping(item.getAmount()) + "元");
		holder.time.setText(item.getPreTime());
		// Cleared on every bind, so the fifth view never shows the layout's own text or text from
		// an earlier bind.
		holder.unused.setText("");
	}

	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.invest_history_item_tv1)
		TextView name;
		@InjectAdapterView(id = R.id.invest_history_item_tv2)
		TextView duration;
		@InjectAdapterView(id = R.id.invest_history_item_tv3)
		TextView amount;
		@InjectAdapterView(id = R.id.invest_history_item_tv7)
		TextView time;
		@InjectAdapterView(id = R.id.invest_history_item_tv8)
		TextView unused;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
