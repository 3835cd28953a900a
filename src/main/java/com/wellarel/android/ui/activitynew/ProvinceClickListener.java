/*
 * Handles a tap on a province row. It records the province, clears the chosen city and requests
 * that province's cities. Then it highlights the tapped row.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.AdapterView;

class ProvinceClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    ProvinceClickListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.provinceName = this.activity.provinces.get(i).name;
        // With cityName null, CityListListener skips its name search and selects the first city of
        // the new list.
        this.activity.cityName = null;
        // The cities are looked up by the province id, not by its name.
        this.activity.loadCities(this.activity.provinces.get(i).id);
        this.activity.provinceAdapter.setSelectId(i);
        this.activity.provinceAdapter.notifyDataSetChanged();
    }
}
