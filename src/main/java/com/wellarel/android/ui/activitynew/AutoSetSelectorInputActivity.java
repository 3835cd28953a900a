/*
 * Works like the plain selector but adds an amount field. The list comes from the "map" extra,
 * keys from "selectId" are pre-ticked, and the amount starts from the "input" extra. When loading,
 * a ticked first entry hides the amount panel. On Back, submitSelection requires a selection
 * unless "isCanNull" is set. It then either checks the amount against a floor of 50 and a ceiling
 * chosen by the "source" extra, or records an amount of "0" when the first ticked key is "-1". The
 * ticked items are returned as "out".
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InterBean;
import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_autoinvest_set_select_input)
public class AutoSetSelectorInputActivity extends BaseActivity {

    List<InterBean> items;

    private ListView listView;

    int modelType;

    AutoSetSelectorInputAdapter adapter;

    private String selectId;

    private String[] selectedKeys;

    private boolean canBeNull;

    private EditText amountInput;

    /**
     * Must be found before loadItems runs, since loadItems sets its visibility.
     */
    View amountPanel;

    private String inputValue;

    /**
     * From the "source" extra, default 0; it picks the upper limit for the amount.
     */
    private int source;

    private void loadItems(ArrayList<MapBean> mapItems) {
        items = new ArrayList<InterBean>();
        if (mapItems != null) {
            for (MapBean mapItem : mapItems) {
                InterBean item = new InterBean();
                item.key = mapItem.key;
                item.value = mapItem.value;

                for (String selectedKey : selectedKeys) {
                    if (selectedKey.equals(item.key)) {
                        item.isChecked = true;
                        break;
                    }
                }

                items.add(item);
            }
        }

        // Only the first entry controls the panel: ticked means hidden, anything else means shown,
        // including an empty list.
        if (!items.isEmpty() && items.get(0).isChecked) {
            amountPanel.setVisibility(View.GONE);
        } else {
            amountPanel.setVisibility(View.VISIBLE);
        }

        adapter = new AutoSetSelectorInputAdapter(this);

        listView.setAdapter(adapter);
    }

    boolean submitSelection() {
        ArrayList<InterBean> selected = new ArrayList<InterBean>();
        for (InterBean item : items) {
            if (item.isChecked) {
                selected.add(item);
            }
        }

        if (!canBeNull && selected.size() == 0) {
            ToastUtils.showToast("请最少选择一项");
            return false;
        } else {
            String inputString = amountInput.getText().toString();
            if (selected.size() == 0) {
                // nothing ticked, no amount to validate
            } else if (!"-1".equals(selected.get(0).key)) {
                try {
                    float num = Float.parseFloat(inputString);
                    // The floor is 50 for every source. The ceiling is 100000 for source 0 and
                    // 300000 for source 1, and other sources have none. So 150000 fails with
                    // source 0 and passes with source 1, and 40 always fails.
                    if (num < 50) {
                        ToastUtils.showToast("额度限制不能小于50");
                        return false;
                    }

                    if (num > 100000 && source == 0) {
                        ToastUtils.showToast("超出额度限制");
                        return false;
                    }

                    if (num > 300000 && source == 1) {
                        ToastUtils.showToast("超出额度限制");
                        return false;
                    }

                    // The raw text is stored, not the parsed number, so "80.5" stays "80.5".
                    selected.get(0).value = inputString;
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("额度限制输入不合法");
                    return false;
                }

            } else {
                // Key "-1" takes no amount, so its value is set to "0" whatever was typed.
                selected.get(0).value = "0";
            }

            Intent data = new Intent();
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
        inputValue = getIntent().getStringExtra("input");
        source = getIntent().getIntExtra("source", 0);

        amountInput = (EditText) findViewById(R.id.et_auto_day_input);

        // Zero in either written form is replaced by 50, the smallest accepted amount. Any other
        // value is passed through NumberFormatUtils.trimTrailingZeros before it is shown.
        if (!"0".equals(inputValue) && !"0.00".equals(inputValue)) {
            amountInput.setText(NumberFormatUtils.trimTrailingZeros(inputValue));
        } else {
            amountInput.setText("50");
        }

        amountPanel = findViewById(R.id.rl_amount_panel);

        // A null or empty selectId means nothing is pre-ticked. selectedKeys must be set before
        // loadItems uses it.
        if (selectId != null && !"".equals(selectId)) {
            selectedKeys = selectId.split(",");
        } else {
            selectedKeys = new String[0];
        }
        loadItems(mapItems);

        listView.setOnItemClickListener(new AutoSetSelectorInputItemClickListener(this));

        bar.setBackListener(new AutoSetSelectorInputCallback(this));

    }

    @Override
    public void onBackPressed() {
        // Back leaves only when submitSelection accepts; otherwise its toast shows and the screen
        // stays.
        if (submitSelection()) {
            super.onBackPressed();
        }
    }

}
