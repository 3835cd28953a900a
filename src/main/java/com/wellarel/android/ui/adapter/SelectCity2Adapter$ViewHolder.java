package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

/**
 * View holder for the second city picker. bg is the view whose background marks the selected row.
 */
public class SelectCity2Adapter$ViewHolder extends AbstractAdapter<Area>.Holder {

	public SelectCity2Adapter$ViewHolder(SelectCity2Adapter paramDemoOnePageFragment, View paramView) {
		paramDemoOnePageFragment.super(paramView);
	}

	@InjectAdapterView(id = R.id.city)
	public TextView mCity;
	@InjectAdapterView(id = R.id.bg)
	public View bg;
}
