/*
 * Binds ShouxiItem rows into the listitem_backitem layout for ShouxiItemActivity. Recycled rows
 * are reused through a ShouxiItemViewHolder kept in each view's tag. The adapter holds the
 * caller's list reference, so the caller fills that list and calls notifyDataSetChanged, as
 * ShouxiItemDataListener does. Each row shows a status, a date cut to the day, and capital and
 * interest with a currency suffix.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.ShouxiItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

 class ShouxiItemAdapter extends BaseAdapter {
		final ShouxiItemActivity activity;
		private LayoutInflater inflater;
		private Context context;
		private List<ShouxiItem> items;
		/**
		 * The list is stored as given rather than copied, so rows added to it later appear after
		 * notifyDataSetChanged.
		 */
		public ShouxiItemAdapter (ShouxiItemActivity activity,Context context,List items){
			super();
			this.activity = activity;
			this.items = items;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}
		public ShouxiItem getItemAt(int index){
			return items.get(index);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShouxiItemViewHolder h=null;
			// Only a fresh row inflates the layout and looks up its four TextViews; a recycled row
			// gets them back from its tag.
			if(convertView==null){
				h=new ShouxiItemViewHolder(this);
				convertView=inflater.inflate(R.layout.listitem_backitem, null);
				h.statusView= (TextView) convertView.findViewById(R.id.listitem_backitem_status);
				h.deadlineView= (TextView) convertView.findViewById(R.id.listitem_backitem_date);
				h.capitalView = (TextView) convertView.findViewById(R.id.listitem_backitem_capital);
				h.interestView = (TextView) convertView.findViewById(R.id.listitem_backitem_interest);
				convertView.setTag(h);
			}else{
				h= (ShouxiItemViewHolder) convertView.getTag();
			}
			ShouxiItem item = getItemAt(position);
			// A non-empty status is shown in MyRed, and a null or empty one shows the fixed
			// pending-repayment label in MyTextColor. Both branches set the colour because a
			// recycled row keeps the colour of the item it showed before.
			if(item.status!=null&&!item.status.equals("")){
				h.statusView.setTextColor(activity.getResources().getColor(R.color.MyRed));
				h.statusView.setText(item.status);
			}else{
				h.statusView.setTextColor(activity.getResources().getColor(R.color.MyTextColor));
				h.statusView.setText("待还款");
			}
			// The deadline is parsed as "yyyy-MM-dd HH:mm" and printed again as "yyyy-MM-dd",
			// which drops the hour and minute. If parsing throws ParseException, the raw string is
			// shown unchanged.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date d = format.parse(item.deadline);
				SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
				h.deadlineView.setText(f2.format(d));
			} catch (ParseException e) {
				h.deadlineView.setText(item.deadline);
			}
			h.capitalView.setText(item.capital + "元");
			h.interestView.setText(item.interest + "元");
			return convertView;
		}
	}
