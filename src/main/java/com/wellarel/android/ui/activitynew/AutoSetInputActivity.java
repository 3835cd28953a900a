/*
 * Edits one setting of an AutoSetInputModel passed in the launch intent. The setting is either a
 * fixed choice (status "0") with both inputs disabled, or a range (status "1"). A range's first
 * and last values are typed or, when a MapBean list is supplied, picked from two wheels that share
 * that list. onCheckedChanged keeps the two radio buttons mutually exclusive and flips status. On
 * Back, submitInput checks the range and puts the model into the result as "out"; if the check
 * fails, a toast shows and the screen stays open.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.AutoSetInputModel;
import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.listener.DecimalInputWatcher;
import com.wellarel.android.ui.widget.WheelView;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

@InjectActivity(id = R.layout.activity_autoinvest_set_input)
public class AutoSetInputActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The radios are not grouped, so checking one unchecks the other here. The unchecking call
        // arrives with isChecked false and matches neither branch.
        if (fixedRadio == buttonView && isChecked) {
            rangeRadio.setChecked(false);
            // Fixed mode clears focus before disabling, so neither input keeps the keyboard or an
            // edit in progress.
            model.status = "0";

            firstInput.clearFocus();
            lastInput.clearFocus();
            firstInput.setEnabled(false);
            lastInput.setEnabled(false);
        } else if (rangeRadio == buttonView && isChecked) {
            // The wheel panel opens only when there are items to show; with an empty list the
            // range is typed by hand.
            if (mapItems.size() != 0) {
                wheelPanel.setVisibility(View.VISIBLE);
            }
            fixedRadio.setChecked(false);
            model.status = "1";
            firstInput.setEnabled(true);
            lastInput.setEnabled(true);
        }
    }

    private WheelView firstWheel;

    private WheelView lastWheel;

    private RadioButton fixedRadio;

    private RadioButton rangeRadio;

    EditText firstInput;

    EditText lastInput;

    private TextView unitView;

    private TextView labelView;

    /**
     * Wheel choices from the "map" extra; code below calls size() on it, so the extra must be
     * present.
     */
    private ArrayList<MapBean> mapItems;

    /**
     * Overlay holding both wheels; shown in range mode and hidden by taps on OK, cancel or the
     * background.
     */
    View wheelPanel;

    /**
     * Comes from the "label" extra and decides both the unit text and which range rule applies.
     */
    String unit;

    /**
     * Comes from the "title" extra; used as the bar title, in toast text, and to pick hints and
     * range rules.
     */
    String fieldName;

    AutoSetInputModel model;

    private void initWheels() {
        firstWheel.setData(mapItems);
        lastWheel.setData(mapItems);
        // Each wheel starts on the item whose key equals the stored value, or on the first item
        // when none matches.
        firstWheel.setDefault(indexOfKey(model.first));
        lastWheel.setDefault(indexOfKey(model.last));

        bar.setBackListener(new AutoSetInputCallback(this));
    }

    /**
     * Linear search of mapItems by key. It returns 0 when nothing matches, so an unknown value
     * selects the first item; key must not be null.
     */
    private int indexOfKey(String key) {
        for (int i = 0; i < mapItems.size(); i++) {
            if (key.equals(mapItems.get(i).key)) {
                return i;
            }
        }
        return 0;
    }

    boolean submitInput() {
        String first = firstInput.getText().toString();
        String last = lastInput.getText().toString();
        // Only range mode is checked and copied from the inputs; in fixed mode the typed text is
        // not copied and the model goes back as it stands.
        if ("1".equals(model.status)) {
            if (TextUtils.isEmpty(first) || TextUtils.isEmpty(last)) {
                ToastUtils.showToast("请输入" + fieldName);
                return false;
            } else {

                try {
                    float numF = Float.parseFloat(first);
                    float numL = Float.parseFloat(last);

                    // Equal values pass, but first 12 with last 11 fails.
                    if (numL < numF) {
                        ToastUtils.showToast("开始" + fieldName + "不能大于结束" + fieldName);
                        return false;
                    }

                    // Bounds apply only with the "%" unit and one of these two field names. The
                    // lower bound is checked on first and the upper bound on last, which covers
                    // both values because last >= first. For example, 0.02 to 0.04 fails on first,
                    // and 12 to 17 fails on last.
                    if ("%".equals(unit) && "天标利率".equals(fieldName)) {
                        if (numF < 0.03f || numL > 0.05f) {
                            ToastUtils.showToast("天标利率只能在0.03-0.05之间");
                            return false;
                        }
                    } else if ("%".equals(unit) && "预期年化收益率".equals(fieldName)) {
                        if (numF < 10f || numL > 16.8) {
                            ToastUtils.showToast("预期年化收益率只能在10-16.8之间");
                            return false;
                        }
                    }

                    // The model keeps the typed strings, not the parsed floats, so "12.50" stays
                    // "12.50".
                    model.first = first;
                    model.last = last;
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("请输入正确的" + fieldName);
                    return false;
                }
            }
        }

        // Reached on success and in fixed mode; the caller receives the model under "out" with
        // RESULT_OK.
        Intent data = new Intent();
        data.putExtra("out", model);
        setResult(Activity.RESULT_OK, data);
        return true;
    }

    @Override
    protected void onActivityViewCreated() {
        // Intent keys differ from the field names: "label" feeds unit and "title" feeds fieldName.
        mapItems = getIntent().getParcelableArrayListExtra("map");
        model = (AutoSetInputModel) getIntent().getSerializableExtra("model");
        unit = getIntent().getStringExtra("label");

        firstWheel = (WheelView) findViewById(R.id.wheel1);
        lastWheel = (WheelView) findViewById(R.id.wheel2);
        fixedRadio = (RadioButton) findViewById(R.id.rb_auto_wanted);
        rangeRadio = (RadioButton) findViewById(R.id.rb_auto_range);
        firstInput = (EditText) findViewById(R.id.et_auto_day_input);
        lastInput = (EditText) findViewById(R.id.et_auto_month_input);
        unitView = (TextView) findViewById(R.id.invest_unit);
        labelView = (TextView) findViewById(R.id.tv_auto_day);
        fieldName = getIntent().getStringExtra("title");

        bar.setTitle(fieldName);

        labelView.setText(unit);

        // initWheels needs both mapItems and model, so it must run after both extras are read.
        initWheels();

        wheelPanel = findViewById(R.id.wheel_layout);

        wheelPanel.setOnClickListener(this);
        findViewById(R.id.tv_header_cancel).setOnClickListener(this);
        findViewById(R.id.tv_header_ok).setOnClickListener(this);
        findViewById(R.id.iv_auto_arrow_1).setOnClickListener(this);
        findViewById(R.id.iv_auto_arrow_2).setOnClickListener(this);
        // With a list to pick from, the inputs stop being focusable, so taps go to their click
        // listeners instead of opening the keyboard.
        if (mapItems.size() != 0) {
            findViewById(R.id.iv_auto_arrow_3).setOnClickListener(this);

            firstInput.setFocusable(false);
            lastInput.setFocusable(false);
            firstInput.setOnClickListener(new AutoSetInputClickListener(this));
            lastInput.setOnClickListener(new AutoSetInputAltClickListener(this));
        }

        fixedRadio.setOnCheckedChangeListener(this);
        rangeRadio.setOnCheckedChangeListener(this);

        // Two unit labels get a shorter display form; any other unit is shown unchanged.
        if ("月份".equals(unit)) {
            unitView.setText("个月");
        } else if ("天数".equals(unit)) {
            unitView.setText("天");
        } else {
            unitView.setText(unit);
        }

        // 天标利率只能在0.03-0.05之间
        // 预期收益率设置为>=10%，<=16.8%
        if ("天标利率".equals(fieldName)) {
            firstInput.setHint("0.03");
            lastInput.setHint("0.05");
        } else if ("预期年化收益率".equals(fieldName)) {
            // Every field except the first named one gets a decimal watcher. The watchers are
            // added before setText, so they also see the initial model values.
            firstInput.addTextChangedListener(new DecimalInputWatcher(firstInput));
            lastInput.addTextChangedListener(new DecimalInputWatcher(lastInput));
            firstInput.setHint("10");
            lastInput.setHint("16.8");
        } else {
            firstInput.addTextChangedListener(new DecimalInputWatcher(firstInput));
            lastInput.addTextChangedListener(new DecimalInputWatcher(lastInput));
        }

        firstInput.setText(model.first);
        lastInput.setText(model.last);

        // The radio listeners are attached above, so these calls run onCheckedChanged whenever
        // they change a radio's state. That sets status and whether the inputs are enabled; any
        // status other than "0" means range.
        if ("0".equals(model.status)) {
            fixedRadio.setChecked(true);
            rangeRadio.setChecked(false);
        } else {
            rangeRadio.setChecked(true);
            fixedRadio.setChecked(false);
        }

        firstInput.setOnFocusChangeListener(new AutoSetInputFirstFocusListener(this));
        lastInput.setOnFocusChangeListener(new AutoSetInputLastFocusListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when submitInput accepts; otherwise a toast explains why and the screen
        // stays.
        if (submitInput()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.wheel_layout:
            // Tapping the background or cancel hides the wheels and keeps the previous values.
            wheelPanel.setVisibility(View.INVISIBLE);
            break;
        case R.id.tv_header_cancel:
            wheelPanel.setVisibility(View.INVISIBLE);
            break;
        case R.id.tv_header_ok:
            wheelPanel.setVisibility(View.INVISIBLE);
            // OK copies both wheel selections into the model and the inputs. There is no order
            // check here; submitInput does that on Back.
            model.first = firstWheel.getSelectedText();
            model.last = lastWheel.getSelectedText();
            firstInput.setText(model.first);
            lastInput.setText(model.last);
            break;
        case R.id.iv_auto_arrow_3:
            // The third arrow reopens the wheels only in range mode.
            if ("1".equals(model.status)) {
                wheelPanel.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

}
