/*
 * Handles the city list response for SelectCityActivity. It replaces the activity's cities with
 * the received list and picks a row to highlight. A row matching the remembered cityName is kept;
 * otherwise the first row is used. It then writes that choice back to cityName, the adapter and
 * the list view.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.AreaList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class CityListListener implements ResponseListener {
    final SelectCityActivity activity;

    CityListListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onError(ResponseData responseData) {
        // The loading bar is closed first in both callbacks, so it goes away whatever the outcome.
        this.activity.closeLoadingProgressBar();
        ToastUtils.showToast(responseData.message);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        int i = 0;
        this.activity.closeLoadingProgressBar();
        if (!responseData.isSuccess() || responseData.result == null) {
            ToastUtils.showToast(responseData.message);
            return;
        }
        // Clearing before addAll makes the list hold only the newly loaded province's cities.
        this.activity.cities.clear();
        ArrayList<Area> arrayList = ((AreaList) responseData.result).list;
        this.activity.cities.addAll(arrayList);
        // Preselect the previously chosen city, if any
        if (this.activity.cityName != null || this.activity.cities.size() <= 0) {
            // Index i stays 0 when no name matches. For cities [A, B, C] and cityName "B", the
            // loop stops at i = 1. For cityName "D", the first city is picked.
            for (int i2 = i; i2 < this.activity.cities.size(); i2++) {
                if (this.activity.cityName.equals(this.activity.cities.get(i2).name)) {
                    i = i2;
                    break;
                }
            }
        }
        // With no cities, the adapter is only refreshed, and cityName keeps its old value.
        if (this.activity.cities.isEmpty()) {
            this.activity.cityAdapter.notifyDataSetChanged();
            return;
        }
        // The picked city's name is stored back, so a later reload with the same list selects the
        // same row.
        this.activity.cityName = this.activity.cities.get(i).name;
        this.activity.cityAdapter.setSelectId(i);
        this.activity.cityAdapter.notifyDataSetChanged();
        // setSelection scrolls the list so the highlighted row is in view.
        this.activity.cityList.setSelection(i);
    }
}
