/*
 * Handles the province list response for SelectCityActivity. It adds the received provinces to the
 * activity and picks the row matching provinceName, or the first row. It highlights and scrolls to
 * that row, then loads cities for the entry at that index. This chains into CityListListener.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.AreaList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class ProvinceListListener implements ResponseListener {
    final SelectCityActivity activity;

    ProvinceListListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onError(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        ToastUtils.showToast(responseData.message);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        int i = 0;
        this.activity.closeLoadingProgressBar();
        if (responseData.isSuccess() && responseData.result != null) {
            ArrayList<Area> arrayList = ((AreaList) responseData.result).list;
            // The received entries are appended to provinces; this listener never clears it.
            this.activity.provinces.addAll(arrayList);
            // Preselect the previously chosen province, if any
            if (this.activity.provinceName != null || this.activity.provinces.size() <= 0) {
                // Index i stays 0 when no name matches. For provinces [X, Y] and provinceName "Y",
                // i becomes 1.
                for (int i2 = i; i2 < this.activity.provinces.size(); i2++) {
                    if (this.activity.provinceName.equals(this.activity.provinces.get(i2).name)) {
                        i = i2;
                        break;
                    }
                }
            }
            // provinceName is updated only when at least one province exists; otherwise it keeps
            // its earlier value.
            if (this.activity.provinces.size() > 0) {
                this.activity.provinceName = this.activity.provinces.get(i).name;
            }
            // The adapter selection and list scroll run even for an empty list, using index 0.
            this.activity.provinceAdapter.setSelectId(i);
            this.activity.provinceAdapter.notifyDataSetChanged();
            this.activity.provinceList.setSelection(i);
            if (arrayList.size() > 0) {
                // The id comes from the received list at index i, and that id drives the city
                // request.
                this.activity.loadCities(arrayList.get(i).id);
                return;
            }
            return;
        }
        ToastUtils.showToast(responseData.message);
    }
}
