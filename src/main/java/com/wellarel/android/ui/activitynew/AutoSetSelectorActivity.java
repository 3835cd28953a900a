/*
 * Shows a multi-choice list built from the MapBean "map" extra, with items pre-ticked from the
 * comma-separated "selectId" extra. On Back it returns the ticked items as "out". loadItems fills
 * items before the adapter is made. The item click listener and the bar's back listener are both
 * given this activity, and submitSelection reads the isChecked flags back from items.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InterBean;
import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_autoinvest_set_anylistview)
public class AutoSetSelectorActivity extends BaseActivity {

    /**
     * List of entries with their isChecked flags, shared within the screen; loadItems builds it
     * and submitSelection reads it.
     */
    List<InterBean> items;

    private ListView listView;

    int modelType;

    AutoSetSelectorAdapter adapter;

    private String selectId;

    private String[] selectedKeys;

    private boolean canBeNull;

    private void loadItems(ArrayList<MapBean> mapItems) {
        items = new ArrayList<InterBean>();
        // A missing "map" extra gives an empty list rather than a failure.
        if (mapItems != null) {
            for (MapBean mapItem : mapItems) {
                InterBean item = new InterBean();
                item.key = mapItem.key;
                item.value = mapItem.value;

                // Each key in selectedKeys ticks the item with the same key, so with selectId
                // "2,5" only the items keyed "2" and "5" start checked. Keys that are not in the
                // list are ignored.
                for (String selectedKey : selectedKeys) {
                    if (selectedKey.equals(item.key)) {
                        item.isChecked = true;
                        break;
                    }
                }

                items.add(item);
            }
        }
        adapter = new AutoSetSelectorAdapter(this);

        listView.setAdapter(adapter);
    }

    boolean submitSelection() {
        ArrayList<InterBean> selected = new ArrayList<InterBean>();
        for (InterBean item : items) {
            if (item.isChecked) {
                selected.add(item);
            }
        }

        // An empty selection is accepted only when the "isCanNull" extra is true; otherwise a
        // toast shows and Back is refused.
        if (!canBeNull && selected.size() == 0) {
            ToastUtils.showToast("请最少选择一项");
            return false;
        } else {
            Intent data = new Intent();
            // Ticked items go back in list order.
            data.putParcelableArrayListExtra("out", selected);
            setResult(Activity.RESULT_OK, data);

            return true;
        }
    }

    @Override
    protected void onActivityViewCreated() {
        listView = (ListView) findViewById(R.id.lv_myAction_list);
        ArrayList<MapBean> mapItems = getIntent().getParcelableArrayListExtra("map");
        canBeNull = getIntent().getBooleanExtra("isCanNull", false);
        modelType = getIntent().getIntExtra("model", 0);

        String title = getIntent().getStringExtra("title");
        bar.setTitle(title);

        selectId = getIntent().getStringExtra("selectId");
        // A null or empty selectId means nothing is pre-ticked. The split must happen before
        // loadItems, which needs selectedKeys.
        if (selectId != null && !"".equals(selectId)) {
            selectedKeys = selectId.split(",");
        } else {
            selectedKeys = new String[0];
        }
        loadItems(mapItems);

        listView.setOnItemClickListener(new AutoSetSelectorItemClickListener(this));

        bar.setBackListener(new AutoSetSelectorCallback(this));

    }

    @Override
    public void onBackPressed() {
        // The screen closes only when submitSelection accepts the selection.
        if (submitSelection()) {
            super.onBackPressed();
        }
    }

}
