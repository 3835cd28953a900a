/*
 * Handles a tap on a row of the city list in SelectCityActivity.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.AdapterView;

class CityClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityClickListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The tapped position indexes cities directly, so the adapter must be backed by that same
        // list.
        this.activity.cityName = this.activity.cities.get(i).name;
        // The selected row is set before notifyDataSetChanged so the redraw shows the new
        // highlight.
        this.activity.cityAdapter.setSelectId(i);
        this.activity.cityAdapter.notifyDataSetChanged();
    }
}
