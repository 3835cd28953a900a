/*
 * Wraps one concrete row adapter and forwards count, items, ids and views to it, so the list view
 * sees a single adapter whatever the list's kind. The wrapped adapter is picked once, in the
 * constructor, from listMode.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellarel.android.eneitynew.MyMessageList.MyMessage;
import com.wellarel.android.eneitynew.UserItemBean;

import java.util.List;

/**
 * Rows of the user's record list, drawn by the adapter of the list's kind: 1 investments, 2
 * recharges, 4 the auto-invest queue, 5 messages. All of them read the same list, so rows added
 * to it show after notifyDataSetChanged.
 */
public class UserListAdapter extends BaseAdapter {

	/**
	 * Final: the row kind is fixed for the adapter's lifetime.
	 */
	private final BaseAdapter rows;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public UserListAdapter(Context context, List<UserItemBean> items, int listMode) {
		// Every mode other than 1, 4 and 5, including 2, falls through to the recharge rows.
		switch (listMode) {
		case 1:
			rows = new InvestHistoryAdapter(context, items);
			break;
		case 4:
			rows = new QueueRowsAdapter(context, items);
			break;
		case 5:
			// The raw cast hands this same list object to MessageAdapter as a List<MyMessage>.
			// Nothing is converted, so its items must really be MyMessage, or the cast fails when
			// a row is read.
			rows = new MessageAdapter(context, (List<MyMessage>) (List) items);
			break;
		default:
			rows = new UserRechargesAdapter(context, items);
			break;
		}
	}

	@Override
	public int getCount() {
		return rows.getCount();
	}

	@Override
	public Object getItem(int position) {
		return rows.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return rows.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return rows.getView(position, convertView, parent);
	}
}
