/*
 * Adapter for the auto-invest queue list. It passes its holder's class name to AbstractAdapter,
 * and the holder's annotated fields name the row's three TextViews. setData copies one item's
 * fields into them.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.DuiLieList;
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

/**
 * One row per auto-invest queue: its term, the user's place in it and how many rules are on in it, in
 * the three-line row of the money records (item_tixiansucess).
 */
@InjectAdapter(id = R.layout.item_tixiansucess)
public class QueueRowsAdapter extends AbstractAdapter<UserItemBean> {

	public QueueRowsAdapter(Context context, List<UserItemBean> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		// Items come typed as UserItemBean but are cast to DuiLieList.Row, so the list must hold
		// queue rows only. Any other kind throws ClassCastException when its row is drawn.
		DuiLieList.Row item = (DuiLieList.Row) getItem(i);
		// title, rank and valid fill the date, money and status slots of the shared layout, in
		// that order.
		holder.first.setText(item.title);
		holder.second.setText(item.rank);
		holder.third.setText(item.valid);
	}

	/**
	 * Inner rather than static, so each holder keeps a reference to its adapter.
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
