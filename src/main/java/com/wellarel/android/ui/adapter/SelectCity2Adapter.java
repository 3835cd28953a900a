/*
 * Lists area names and highlights one position. setSelectId stores the index, and setData gives
 * that row grey1 and every other row grey2. The setter does not refresh the list, so the caller
 * must redraw it before the new highlight appears.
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
public class SelectCity2Adapter extends AbstractAdapter<Area> {

	public SelectCity2Adapter(Context context, List<Area> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holder, int position) {
		Area item = getItem(position);

		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.mCity.setText(item.name);

		// After setSelectId(3), row 3 is drawn grey1 and rows 0–2 and 4 onward grey2; both colours
		// are set because rows are recycled.
		if(index==position){
			viewHolder.bg.setBackgroundResource(R.color.grey1);
		}else{
			viewHolder.bg.setBackgroundResource(R.color.grey2);
		}
	}
	
	/**
	 * -1 matches no position, so no row is highlighted until setSelectId is called.
	 */
	private int index=-1;
	/**
	 * Takes a list position, not an area id; nothing here checks its range.
	 */
	public void setSelectId(int id){
		index=id;
	}

	public static class ViewHolder extends AbstractAdapter<Area>.Holder {

		public ViewHolder(SelectCity2Adapter adapter, View view) {
			adapter.super(view);
		}

		@InjectAdapterView(id = R.id.city)
		public TextView mCity;
		@InjectAdapterView(id = R.id.bg)
		public View bg;
	}
}
