/*
 * Loads one automatic-investment setting into a form and saves the form back.
 * onActivityViewCreated reads mode from the intent, where 2 means an existing record whose "id"
 * extra goes with both requests, and posts the load request to loadListener. editBean and the
 * month, day and repayment Area lists must be filled before fillForm runs. buildBorrowTypeBoxes
 * must also run first, because checkBorrowTypes and collectBorrowTypes walk borrowTypeBoxes. The
 * save button reads every control into a Bundle and posts it, with an ordered list of parameter
 * names, to editListener.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.AutoEditBean;
import com.wellarel.android.eneitynew.Detail;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapter.ProvinceAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.SwitchView;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 自动投资设置
 * 
 */
@InjectActivity(id = R.layout.activity_auto_set)
public class AutoTouziEditActivity extends BaseActivity {

	@ViewInject(R.id.border_type_container)
	private LinearLayout borrowTypeContainer;

	@ViewInject(R.id.account_status_switch)
	private SwitchView statusSwitch;

	@ViewInject(R.id.tender_account_money_edit)
	private EditText tenderAccountEdit;

	@ViewInject(R.id.tender_account_sheets_edit)
	private EditText tenderRateEdit;

	@ViewInject(R.id.apr_first_edit)
	private EditText aprFirstEdit;

	@ViewInject(R.id.apr_last_edit)
	private EditText aprLastEdit;

	@ViewInject(R.id.apr_day_first_edit)
	private EditText aprDayFirstEdit;

	@ViewInject(R.id.apr_day_last_edit)
	private EditText aprDayLastEdit;

	@ViewInject(R.id.min_invest_edit)
	EditText minInvestEdit;

	@ViewInject(R.id.tender_type_radio_group)
	private RadioGroup tenderTypeGroup;

	@ViewInject(R.id.timelimt_options_group)
	private RadioGroup timelimitGroup;

	@ViewInject(R.id.timelimit_day_options_group)
	private RadioGroup timelimitDayGroup;

	@ViewInject(R.id.repayment_options_spinner)
	Spinner repaymentSpinner;

	@ViewInject(R.id.optimizeSet_first_spinner)
	Spinner monthFirstSpinner;

	@ViewInject(R.id.optimizeSet_last_spinner)
	Spinner monthLastSpinner;

	@ViewInject(R.id.optimizeSet_day_first_spinner)
	Spinner dayFirstSpinner;

	@ViewInject(R.id.optimizeSet_day_last_spinner)
	Spinner dayLastSpinner;

	@ViewInject(R.id.optimize_panel)
	private LinearLayout advancedPanel;

	@ViewInject(R.id.optimize_menu_button)
	private TextView showAdvancedButton;

	@ViewInject(R.id.apr_status_checkbox)
	private CheckBox aprStatusCheck;

	@ViewInject(R.id.apr_day_status_checkbox)
	private CheckBox aprDayStatusCheck;

	@ViewInject(R.id.auto_tou_set_auto_adjust_checkbox)
	private CheckBox autoAdjustCheck;

	@ViewInject(R.id.activity_content)
	private LinearLayout errorLayout;

	ProvinceAdapter monthAdapter;
	ProvinceAdapter dayAdapter;
	ProvinceAdapter repaymentAdapter;

	private CheckBox[] borrowTypeBoxes;

	List<Area> monthAreas;
	List<Area> dayAreas;
	List<Area> repaymentAreas;

	AutoEditBean editBean;

	private ResponseListener editListener = new AutoTouziEditFinishListener(this);

	private ResponseListener loadListener = new AutoTouziEditLoadListener(this);

	/**
	 * Searches the list in order for an Area whose id matches and returns its position. With no
	 * match it returns 0, so an unknown id selects the first spinner entry. Example: ids
	 * ["3","6","12"] with id "6" gives 1, and with "9" gives 0.
	 */
	private int indexOfArea(List<Area> areas, String id) {
		for (int i = 0; i < areas.size(); i++) {
			Area area = areas.get(i);
			if (area.id.equals(id)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Joins the tags of the checked boxes with commas and then drops the trailing comma. Example:
	 * boxes tagged "1" and "3" checked gives "1,3," and then "1,3". With nothing checked it
	 * returns "".
	 */
	private String collectBorrowTypes() {
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < borrowTypeBoxes.length; i++) {
			if (borrowTypeBoxes[i].isChecked()) {
				sb.append(borrowTypeBoxes[i].getTag() + ",");
			}
		}
		String result = sb.toString();
		if (!result.equals("")) {
			return result.substring(0, sb.length() - 1);
		} else {
			return "";
		}
	}

	/**
	 * Turns each id-to-name entry into an Area, appends it to the given list and sorts the list by
	 * Area's natural order. The list is not cleared first, so a second call with the same map adds
	 * duplicates.
	 */
	void onCheckFirst(Map<String, String> jsonObj, List<Area> List) {
		for (String key : jsonObj.keySet()) {
			Area item = new Area();
			item.id = key;
			item.name = jsonObj.get(key);
			List.add(item);
		}
		Collections.sort(List);
	}

	/**
	 * Each comma-separated entry of borrow_type_name becomes one checkbox. Its first character is
	 * the tag and the text from index 2 on is the label, so "1|Car" gives tag "1" and label "Car".
	 * Entries must be at least two characters long. Existing rows are removed first, so a rebuild
	 * does not stack boxes. When the names are null, nothing is built.
	 */
	final void buildBorrowTypeBoxes() {
		if (editBean.borrow_type_name != null) {
			borrowTypeContainer.removeAllViews();
			String[] titles = editBean.borrow_type_name.split(",");
			borrowTypeBoxes = new CheckBox[titles.length];
			for (int i = 0; i < titles.length; i++) {
				// Starts a new horizontal row every third box, and each box joins the last row, so
				// 5 entries give rows of 3 and 2.
				if (i % 3 == 0) {
					LinearLayout row = new LinearLayout(this);
					row.setOrientation(LinearLayout.HORIZONTAL);
					borrowTypeContainer.addView(row);
				}
				CheckBox box = new CheckBox(this);
				box.setText(titles[i].substring(2));
				box.setTextColor(getResources().getColor(R.color.black_deep));
				box.setButtonDrawable(R.drawable.switch_off);
				// subSequence on a String yields a String, so the tag can later be compared with
				// equals against the split codes.
				box.setTag(titles[i].subSequence(0, 1));
				borrowTypeBoxes[i] = box;
				((LinearLayout) borrowTypeContainer.getChildAt(borrowTypeContainer.getChildCount() - 1)).addView(box);
			}
		}
	}

	/**
	 * Maps each server code string in editBean.detail onto the matching radio button, spinner,
	 * edit text and checkbox.
	 */
	final void fillForm() {
		Detail detail = editBean.detail;
		statusSwitch.setSwitchStatus(detail.status.equals("1"));
		RadioButton currentSelectButton = null;
		switch (Integer.parseInt(detail.tender_type)) {
			case 1:
				currentSelectButton = (RadioButton) findViewById(R.id.tender_type_money_radio);
				// The amount is cut at the first dot, so "500.00" shows as "500". The value must
				// contain a dot.
				int dotIndex = detail.tender_account.indexOf(".");
				tenderAccountEdit.setText(detail.tender_account.substring(0, dotIndex));
				break;
			case 2:
				currentSelectButton = (RadioButton) findViewById(R.id.tender_type_sheets_radio);
				tenderRateEdit.setText(detail.tender_rate);
				break;
			default:
				currentSelectButton = (RadioButton) findViewById(R.id.tender_type_auto_radio);
				break;
		}
		currentSelectButton.setChecked(true);
		// Only codes 0 (automatic) and 1 (custom months) are handled here. The month spinners are
		// restored only for code 1.
		switch (Integer.parseInt(detail.timelimit_status)) {
			case 0:
				currentSelectButton = (RadioButton) findViewById(R.id.timelimit_options_auto_radio);
				break;
			case 1:
				currentSelectButton = (RadioButton) findViewById(R.id.timelimit_options_month_custom_radio);
				monthFirstSpinner.setSelection(indexOfArea(monthAreas, detail.timelimit_month_first));
				monthLastSpinner.setSelection(indexOfArea(monthAreas, detail.timelimit_month_last));
				break;
			default:
				currentSelectButton = null;
				break;
		}
		currentSelectButton.setChecked(true);
		// Only day codes 0, 1 and 2 are handled. The day spinners are restored only for code 1.
		switch (Integer.parseInt(detail.timelimit_day_status)) {
			case 0:
				currentSelectButton = (RadioButton) findViewById(R.id.timelimit_options_auto_day);
				break;
			case 1:
				currentSelectButton = (RadioButton) findViewById(R.id.timelimit_options_custom_day);
				dayFirstSpinner.setSelection(indexOfArea(dayAreas, detail.timelimit_day_first));
				dayLastSpinner.setSelection(indexOfArea(dayAreas, detail.timelimit_day_last));
				break;
			case 2:
				currentSelectButton = (RadioButton) findViewById(R.id.timelimit_options_month_day);
				break;
			default:
				currentSelectButton = null;
				break;
		}
		currentSelectButton.setChecked(true);
		repaymentSpinner.setSelection(indexOfArea(repaymentAreas, detail.repayment_type));
		minInvestEdit.setText(detail.min_invest);
		autoAdjustCheck.setChecked(detail.auto_adjust.equals("1"));
		aprStatusCheck.setChecked(detail.apr_status.equals("1"));
		// The range fields are filled only when the flag is "1". Otherwise they keep their current
		// text.
		if (aprStatusCheck.isChecked()) {
			aprFirstEdit.setText(detail.apr_first);
			aprLastEdit.setText(detail.apr_last);
		}
		aprDayStatusCheck.setChecked(detail.apr_day_status.equals("1"));
		if (aprDayStatusCheck.isChecked()) {
			aprDayFirstEdit.setText(detail.apr_day_first);
			aprDayLastEdit.setText(detail.apr_day_last);
		}
		checkBorrowTypes();
	}

	/**
	 * An empty borrow_type means nothing to tick. Otherwise every box whose tag equals one of the
	 * codes is checked, so "1,3" checks the boxes tagged 1 and 3. Boxes are never unchecked here.
	 */
	private void checkBorrowTypes() {
		if (!editBean.detail.borrow_type.equals("")) {
			String[] checked = editBean.detail.borrow_type.split(",");
			for (int i = 0; i < borrowTypeBoxes.length; i++) {
				for (int j = 0; j < checked.length; j++) {
					if (borrowTypeBoxes[i].getTag().equals(checked[j])) {
						borrowTypeBoxes[i].setChecked(true);
					}
				}
			}
		}
	}

	final void showErrorLayout() {
		errorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Taken from the intent with a default of 1. Only the value 2 adds the "id" parameter to the
	 * load and save requests.
	 */
	int mode;

	@Override
	public void goPost(ResponseListener listener, Request request) {
		RJSApplication.instance.sendRequest(listener, request);
	}

	@Override
	protected void onActivityViewCreated() {
		mode = getIntent().getIntExtra("mode", 1);
		showLoadingProgressBar();
		Request req;
		// For a new setting, both params and paramKeys stay null and the load request carries no
		// id.
		Bundle params = null;
		String[] paramKeys = null;
		if (mode == 2) {
			params = new Bundle();
			params.putString("id", getIntent().getStringExtra("id"));
			paramKeys = new String[] { "id" };
		}
		if (NetworkUtils2.isNetworkConnected()) {
			req = GenerateRequest.postSubmit("https://www.p2p-lending.example/service/v2/autoborrow/edit", params,
					paramKeys, AutoEditBean.class);
			goPost(loadListener, req);
		} else {
			ToastUtils.showToast(R.string.network_not_connected);
			showErrorLayout();
		}
		// Attached whether or not the load request was sent.
		autoAdjustCheck.setOnCheckedChangeListener(new AutoTouziEditAutoAdjustListener(this));
	}

	@OnClick({ R.id.optimize_menu_button, R.id.save_button, R.id.shrink_menu_button })
	public void onBtnClick(View view) {
		switch (view.getId()) {
			case R.id.optimize_menu_button:
				advancedPanel.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the button's space while the panel shows. The shrink case below
				// hides the panel with GONE and shows the button again.
				showAdvancedButton.setVisibility(View.INVISIBLE);
				break;
			case R.id.save_button:
				showLoadingProgressBar();
				Bundle requestParams = new Bundle();
				String[] paramNames;
				// paramNames is passed to postSubmit together with the bundle and lists each key
				// put below. "id" is listed only in mode 2.
				if (mode == 2) {
					requestParams.putString("id", getIntent().getStringExtra("id"));
					paramNames = new String[] { "id", "status", "tender_type", "tender_account", "tender_rate", "repayment_type",
							"timelimit_status", "timelimit_month_first", "timelimit_month_last", "timelimit_day_status",
							"timelimit_day_first", "timelimit_day_last", "apr_status", "apr_first", "apr_last", "apr_day_status",
							"apr_day_first", "apr_day_last", "min_invest", "auto_adjust", "borrow_type" };
				} else {
					paramNames = new String[] { "status", "tender_type", "tender_account", "tender_rate", "repayment_type",
							"timelimit_status", "timelimit_month_first", "timelimit_month_last", "timelimit_day_status",
							"timelimit_day_first", "timelimit_day_last", "apr_status", "apr_first", "apr_last", "apr_day_status",
							"apr_day_first", "apr_day_last", "min_invest", "auto_adjust", "borrow_type" };
				}
				requestParams.putString("status", statusSwitch.getSwitchStatus() ? "1" : "0");
				// getCheckedRadioButtonId returns -1 when nothing is chosen. The save then stops
				// with a toast after the progress bar is closed. A button's tag supplies the code
				// and is cast to String.
				if (tenderTypeGroup.getCheckedRadioButtonId() > 0) {
					requestParams.putString("tender_type",
							(String) ((RadioButton) findViewById(tenderTypeGroup.getCheckedRadioButtonId())).getTag());
				} else {
					closeLoadingProgressBar();
					ToastUtils.showToast("您还未选择投标金额");
					break;
				}
				// The amount and the rate are both sent, whichever tender type is chosen.
				requestParams.putString("tender_account", tenderAccountEdit.getText().toString().trim());
				requestParams.putString("tender_rate", tenderRateEdit.getText().toString().trim());
				// The spinner adapters must hold Area items, because each selection is cast to
				// Area to read its id.
				requestParams.putString("repayment_type", ((Area) repaymentSpinner.getSelectedItem()).id);
				if (timelimitGroup.getCheckedRadioButtonId() > 0) {
					requestParams.putString("timelimit_status",
							(String) ((RadioButton) findViewById(timelimitGroup.getCheckedRadioButtonId())).getTag());
				} else {
					ToastUtils.showToast("您还未选择借款期限");
					closeLoadingProgressBar();
					break;
				}
				requestParams.putString("timelimit_month_first", ((Area) monthFirstSpinner.getSelectedItem()).id);
				requestParams.putString("timelimit_month_last", ((Area) monthLastSpinner.getSelectedItem()).id);
				// Choosing a day option is optional. When none is checked, timelimit_day_status is
				// left out of the bundle but stays in paramNames.
				if (timelimitDayGroup.getCheckedRadioButtonId() != -1) {
					LogUtil.debug("选中的项目", timelimitDayGroup.getCheckedRadioButtonId() + "");
					requestParams.putString("timelimit_day_status",
							(String) ((RadioButton) findViewById(timelimitDayGroup.getCheckedRadioButtonId())).getTag());
				}
				requestParams.putString("timelimit_day_first", ((Area) dayFirstSpinner.getSelectedItem()).id);
				requestParams.putString("timelimit_day_last", ((Area) dayLastSpinner.getSelectedItem()).id);
				requestParams.putString("apr_status", aprStatusCheck.isChecked() ? "1" : "0");
				// The range values are sent even when their status flag is "0".
				requestParams.putString("apr_first", aprFirstEdit.getText().toString().trim());
				requestParams.putString("apr_last", aprLastEdit.getText().toString().trim());
				requestParams.putString("apr_day_status", aprDayStatusCheck.isChecked() ? "1" : "0");
				requestParams.putString("apr_day_first", aprDayFirstEdit.getText().toString().trim());
				requestParams.putString("apr_day_last", aprDayLastEdit.getText().toString().trim());
				requestParams.putString("min_invest", minInvestEdit.getText().toString().trim());
				requestParams.putString("auto_adjust", autoAdjustCheck.isChecked() ? "1" : "0");
				requestParams.putString("borrow_type", collectBorrowTypes());
				// null is passed where the load request passes AutoEditBean.class.
				Request req = GenerateRequest.postSubmit("https://www.p2p-lending.example/service/v2/autoborrow/doedit",
						requestParams, paramNames, null);
				goPost(editListener, req);
				break;
			case R.id.shrink_menu_button:
				advancedPanel.setVisibility(View.GONE);
				showAdvancedButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
