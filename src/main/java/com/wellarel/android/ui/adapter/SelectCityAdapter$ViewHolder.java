package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

/**
 * View holder for the city picker. bg is the view whose background marks the selected row.
 */
public class SelectCityAdapter$ViewHolder extends AbstractAdapter<Area>.Holder {

	public SelectCityAdapter$ViewHolder(SelectCityAdapter paramDemoOnePageFragment, View paramView) {
		paramDemoOnePageFragment.super(paramView);
	}

	@InjectAdapterView(id = R.id.city)
	public TextView mCity;
	@InjectAdapterView(id = R.id.bg)
	public View bg;
}
