/*
 * Two-level picker that fills a province list and a city list from the same area request and hands
 * the chosen names back to the caller. onActivityViewCreated reads the current names from the
 * launching intent, binds empty lists to the two adapters and requests the top level with rid "1".
 * ProvinceListListener and CityListListener receive the AreaList replies, and the two click
 * listeners hold this activity. loadCities fetches the children of a given area id; it is
 * package-visible and is not called inside this class. Both saving and pressing back return
 * RESULT_OK with whatever provinceName and cityName hold at that moment.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.AreaList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.SelectCity2Adapter;
import com.wellarel.android.ui.adapter.SelectCityAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_select_city)
public class SelectCityActivity extends BaseActivity {

    @ViewInject(R.id.province_list)
    ListView provinceList;
    @ViewInject(R.id.city_list)
    ListView cityList;
    /**
     * Created empty in onActivityViewCreated and passed to the adapters below.
     */
    List<Area> provinces;
    List<Area> cities;
    SelectCityAdapter provinceAdapter;
    SelectCity2Adapter cityAdapter;
    /**
     * Start as the values sent by the caller, or null when the caller sent none, and are returned
     * as they stand when the screen closes.
     */
    String provinceName;
    String cityName;

    private ResponseListener provinceListener = new ProvinceListListener(SelectCityActivity.this);

    private void loadProvinces() {
        showLoadingProgressBar();
        Bundle paras = new Bundle();
        // Sends "1" as the rid for the first-level list. Cities are fetched with the selected
        // area's id instead.
        paras.putString("rid", "1");
        // The string array names which bundle keys go into the request, here only rid.
        goPost(provinceListener, GenerateRequest.postSubmit("https://www.loan-platform.example/service/v2/help/getarea", paras, new String[]{"rid"}, AreaList.class));
    }

    private ResponseListener cityListener = new CityListListener(SelectCityActivity.this);

    final void loadCities(String rid) {
        // Shows the progress bar before every city request, so each province change shows loading
        // again.
        showLoadingProgressBar();
        Bundle paras = new Bundle();
        paras.putString("rid", rid);
        goPost(cityListener, GenerateRequest.postSubmit("https://www.loan-platform.example/service/v2/help/getarea", paras, new String[]{"rid"}, AreaList.class));
    }

    @OnClick({R.id.txt_back, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                finish();
                break;

            case R.id.btn_save:
                Intent data = new Intent();
                data.putExtra("provinceName", provinceName);
                data.putExtra("cityName", cityName);
                // Saving sets RESULT_OK even when nothing was picked, so the caller must handle
                // null names.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("provinceName", provinceName);
        data.putExtra("cityName", cityName);
        // The result is set before super.onBackPressed finishes the activity, so leaving with back
        // also returns RESULT_OK with the current names.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }


    @Override
    protected void onActivityViewCreated() {
        provinceName = getIntent().getStringExtra("provinceName");
        cityName = getIntent().getStringExtra("cityName");
        provinces = new ArrayList<Area>();
        cities = new ArrayList<Area>();
        provinceAdapter = new SelectCityAdapter(SelectCityActivity.this, provinces);
        cityAdapter = new SelectCity2Adapter(SelectCityActivity.this, cities);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener(new ProvinceClickListener(SelectCityActivity.this));
        cityList.setOnItemClickListener(new CityClickListener(SelectCityActivity.this));
        loadProvinces();
    }

}
