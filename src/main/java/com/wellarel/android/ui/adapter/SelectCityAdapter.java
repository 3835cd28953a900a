package com.wellarel.android.ui.adapter;

import android.content.Context;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;

import java.util.List;

@InjectAdapter(id = R.layout.activity_select_city_item1)
public class SelectCityAdapter extends AbstractAdapter<Area> {

	public SelectCityAdapter(Context context, List<Area> data) {
		super(context, data, SelectCityAdapter$ViewHolder.class.getName());
	}

	/**
	 * A list position, not an item id. -1 means no row is selected.
	 */
	private int index = -1;

	@Override
	public void setData(Holder holder, int position) {
		Area item = getItem(position);

		SelectCityAdapter$ViewHolder viewHolder = (SelectCityAdapter$ViewHolder) holder;
		viewHolder.mCity.setText(item.name);

		if (index == position) {
			viewHolder.bg.setBackgroundResource(R.color.grey2);
		} else {
			viewHolder.bg.setBackgroundResource(R.color.white);
		}
	}

	/**
	 * Only stores the position. Rows repaint on their next bind.
	 */
	public void setSelectId(int id) {
		index = id;
	}
}
