/*
 * Shows one Area per row of city_item, writing only the area's name into the single text view the
 * holder binds. The holder class name goes to AbstractAdapter together with the list, and setData
 * reads the item at each position.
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

@InjectAdapter(id = R.layout.city_item)
public class ProvinceAdapter extends AbstractAdapter<Area> {

	public ProvinceAdapter(Context context, List<Area> list) {
		super(context, list, ViewHolder.class.getName());

	}

	@Override
	public void setData(Holder holder, int position) {
		Area item = getItem(position);
		ViewHolder viewHolder = (ViewHolder) holder;
		// Only name is shown; other Area fields are not used here.
		viewHolder.mCity.setText(item.name);
	}

	public class ViewHolder extends AbstractAdapter<Area>.Holder {

		@InjectAdapterView(id = R.id.city_item)
		public TextView mCity;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
