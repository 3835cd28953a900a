/*
 * Lists area names with one highlighted position. setSelectId stores the index, and setData gives
 * that row grey2 and the rest white. The caller must refresh the list after changing the
 * selection, because the setter does not notify it.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;

import java.util.List;

@InjectAdapter(id = R.layout.activity_select_city_item1)
public class SelectCityAdapter extends AbstractAdapter<Area> {

	public SelectCityAdapter(Context context, List<Area> data) {
		super(context, data, ViewHolder.class.getName());
	}

	/**
	 * Starts at -1, which equals no position, so nothing is highlighted at first.
	 */
	private int index = -1;

	@Override
	public void setData(Holder holder, int position) {
		Area item = getItem(position);

		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.mCity.setText(item.name);

		// With index 2, row 2 turns grey2 and all others white; each row sets its colour because
		// views are reused.
		if (index == position) {
			viewHolder.bg.setBackgroundResource(R.color.grey2);
		} else {
			viewHolder.bg.setBackgroundResource(R.color.white);
		}
	}

	/**
	 * Stores a position only; visible rows keep their old colours until the list redraws.
	 */
	public void setSelectId(int id) {
		index = id;
	}

	public static class ViewHolder extends AbstractAdapter<Area>.Holder {

		public ViewHolder(SelectCityAdapter adapter, View view) {
			adapter.super(view);
		}

		@InjectAdapterView(id = R.id.city)
		public TextView mCity;
		@InjectAdapterView(id = R.id.bg)
		public View bg;
	}
}
