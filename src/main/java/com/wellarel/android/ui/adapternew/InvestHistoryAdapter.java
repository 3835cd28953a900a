/*
 * Shows a history of investments, one row per entry, with the name, capital and interest. The
 * single invest_time string is parsed once and shown as two texts: the date, and the hour and
 * minute.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Touzi;
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@InjectAdapter(id = R.layout.invest_history_item)
public class InvestHistoryAdapter extends AbstractAdapter<UserItemBean> {

	public InvestHistoryAdapter(Context context, List<UserItemBean> message) {
		super(context, message, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder=(ViewHolder) holdernew;
		// Items are declared as UserItemBean but read as Touzi, because the fields used below
		// belong to Touzi.
		Touzi item=(Touzi) getItem(i);
		holder.name.setText(item.borrow_name);
		// DateFormat.parse reads from the start of the text and ignores extra trailing characters,
		// so a value that also carries seconds still parses to the minute.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date date;
		try {
			date = simpleDateFormat.parse(item.invest_time);
		} catch (ParseException e) {
			// Text that does not match the pattern falls back to the current time, so the row
			// still shows a date and time instead of failing to bind.
			date = new Date(System.currentTimeMillis());
		}

		// Both formats use the default locale and time zone, like the parser, so a parsed value
		// such as "… 14:05" shows "14:05" again in time2.
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
		holder.time.setText(simpleDateFormat2.format(date));
		holder.time2.setText(simpleDateFormat3.format(date));
		// Capital and interest are shown as stored, with no unit or formatting.
		holder.money.setText(item.investor_capital);
		holder.money2.setText(item.investor_interest);	
	}

	/**
	 * time and time2 are bound to tv2 and tv7, and money and money2 to tv3 and tv8, so the view
	 * ids do not follow field order.
	 */
	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.invest_history_item_tv1)
		TextView name;
		@InjectAdapterView(id = R.id.invest_history_item_tv2)
		TextView time;
		@InjectAdapterView(id = R.id.invest_history_item_tv3)
		TextView money;
		@InjectAdapterView(id = R.id.invest_history_item_tv7)
		TextView time2;
		@InjectAdapterView(id = R.id.invest_history_item_tv8)
		TextView money2;

		public ViewHolder(View view) {
			super(view);
		}

	}
}
