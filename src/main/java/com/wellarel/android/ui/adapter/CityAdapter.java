/*
 * Lists cities in the item_city_layout row, putting each City's cityName into its single text
 * view. The ViewHolder field is matched to R.id.city by its InjectAdapterView annotation.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.City;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.item_city_layout)
public class CityAdapter extends AbstractAdapter<City> {
	public CityAdapter(Context context, List<City> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(AbstractAdapter<City>.Holder viewHolder,
			int position) {

		City data = (City) getItem(position);

		ViewHolder holder = (ViewHolder) viewHolder;

		// A null cityName leaves the view blank, because TextView treats null text as empty.
		holder.mCity.setText(data.cityName);
	}

	public class ViewHolder extends AbstractAdapter<City>.Holder {
		@InjectAdapterView(id = R.id.city)
		public TextView mCity;

		public ViewHolder(View cell) {
			super(cell);
		}
	}

}
