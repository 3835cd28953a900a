/*
 * Loads the saved automatic-reservation bid settings from the server, builds the form from them,
 * and posts the edited settings back. onActivityViewCreated sends the load request to
 * loadListener. fillForm then turns yuYueInfo into rows of period and borrow-type checkboxes and
 * presets the switch, tender type, amount or rate, repayment spinner and period radio button;
 * yuYueInfo and repaymentTypes must be assigned before it runs. subCommit validates the input and
 * packs every field into one Bundle for submitListener. The getBorrow* helpers turn checkbox state
 * into the strings the server receives.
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

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.YuYue;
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

import java.util.List;

/**
 * @Description: 自动预约投标
 */
@InjectActivity(id = R.layout.yuyuetoubiao)
public class AutoYuYueActivity extends BaseActivity {

	/**
	 * Day or month period type; on submit the day button sends "0" and anything else sends "1".
	 */
	@ViewInject(R.id.rdo)
	private RadioGroup periodGroup; // 借款期限类型组

	/**
	 * Shown by showErrorLayout when there is no network at start.
	 */
	@ViewInject(R.id.main_auto_linClickLay)
	private LinearLayout errorLayout;

	@ViewInject(R.id.yuyuetoubiao_lay)
	private LinearLayout typeContainer; 

	@ViewInject(R.id.yuyuetoubiao_rdobtn)
	private RadioGroup tenderTypeGroup; // 投标类型组

	@ViewInject(R.id.switchView)
	private SwitchView autoSwitch;

	@ViewInject(R.id.yuyuetoubiao_srl_nor)
	Spinner repaymentSpinner;

	@ViewInject(R.id.yuyuetoubiao_et_account)
	private EditText tenderAccountInput; // 投资金额输入
	@ViewInject(R.id.yuyuetoubiao_et_rate)
	private EditText tenderRateInput;// 百分比输入
	@ViewInject(R.id.type_rdo_default) // 无限制
	private RadioButton defaultTypeButton;
	@ViewInject(R.id.type_rdo_account)
	private RadioButton accountTypeButton; // 详细投标金额
	@ViewInject(R.id.type_rdo_rate)
	private RadioButton rateTypeButton; // 投标的百分比类型

	@ViewInject(R.id.yuyuetoubiao_lay_period)
	private LinearLayout periodContainer;

	/**
	 * One box per yuYueInfo.borrow_time entry at the same index, so getBorrowTimes can map box i
	 * back to borrow_time.get(i).val.
	 */
	CheckBox[] periodBoxes; //借款期限
	/**
	 * Each box's tag holds the code taken from the first character of its borrow_type_name entry.
	 */
	private CheckBox[] typeBoxes; //借款标种
	
	YuYue yuYueInfo;

	List<Area> repaymentTypes;
	ProvinceAdapter provinceAdapter;
	
	

	// 提交预约设置
	public ResponseListener submitListener = new AutoYuYueFinishListener(this);
	// 自动预约初始化
	public ResponseListener loadListener = new AutoYuYueAreaListener(this);
	
	

	/**
	 * 查找该项的位置，找不到时返回0
	 * 
	 * @param datas
	 * @param id
	 * @return
	 */
	private int indexOfArea(List<Area> datas, String id) {
		// Starts at 0, so a missing id and a match at index 0 give the same result, and the
		// spinner then falls back to the first item.
		int index = 0;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).id.equals(id)) {
				index = i;
				break;
			}
		}
		return index;
	}

	final void showErrorLayout() {
		errorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 检验投标金额
	 * 
	 * @param account
	 * @param rate
	 * @return
	 */
	private boolean validateInput(String account, String rate) {
		// Only the field that matches the checked tender type is checked, and each failing branch
		// shows exactly one toast.
		boolean flag = true;
		switch (tenderTypeGroup.getCheckedRadioButtonId()) {
		case R.id.type_rdo_default: // 无限制
			break;
		case R.id.type_rdo_account:
			if (!account.equals("")) {
				try {
					float value = Float.parseFloat(account);
					// An amount passes when it is above 49 and below 1000000, e.g. "50" and
					// "999999" pass while "49" and "1000000" fail.
					if (value < 1000000) {
						if (!(value > 49)) {
							flag = false;
							ToastUtils.showToast("投标金额最低50元");
						}
					} else {
						flag = false;
						ToastUtils.showToast("投标金额只能输入6位数");
					}
				} catch (NumberFormatException e) {
					flag = false;
					ToastUtils.showToast("请正确输入金额");
				}
			} else {
				flag = false;
				ToastUtils.showToast("金额不能为空");
			}
			break;
		case R.id.type_rdo_rate:
			if (!rate.equals("")) {
				try {
					double value = Double.parseDouble(rate);
					// Bounds are inclusive: "1" and "20" pass, "0.5" and "20.1" fail.
					if (value < 1 || value > 20) {
						flag = false;
						ToastUtils.showToast("百分比只能在1%到20%之间");
					}
				} catch (NumberFormatException e) {
					flag = false;
					ToastUtils.showToast("百分比只能在1%到20%之间");
				}
			} else {
				flag = false;
				ToastUtils.showToast("百分比不能为空");
			}
			break;
		// No checked tender-type button gives false with no toast.
		default:
			flag = false;
			break;
		}
		return flag;
	}

	/**
	 * 借款标种
	 * 
	 * @return
	 */
	private String getBorrowTypes() {
		// Joins the tags of the checked boxes with commas: tags "1" and "3" checked give "1,3",
		// and none checked gives a single space.
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < typeBoxes.length; i++) {
			if (typeBoxes[i].isChecked()) {
				sb.append(typeBoxes[i].getTag() + ",");
			}
		}
		String str=sb.toString();
		if(str!=null&&!str.equals("")){
		   // Drops the trailing comma added after the last tag.
		   str = str.substring(0, sb.length() - 1);
		}else{
			str = " ";
		}
		return str;
	}

	/**
	 * 借款时限
	 * 
	 * @return
	 */
	private String getBorrowTimes() {
		// Builds a JSON-style object keyed by period value, e.g. checked vals 3 and 6 give
		// {"p_3":"1","p_6":"1"}, and no checks give "{}".
		StringBuffer sb = new StringBuffer("{");
		for (int i = 0; i < periodBoxes.length; i++) {
			if (periodBoxes[i].isChecked()) {
				sb.append("\"p_" + yuYueInfo.borrow_time.get(i).val + "\":\"1\",");
			}
		}
		// 去掉末尾的逗号，未选中任何项时保留"{"
		if (sb.length() > 1) {
			sb.delete(sb.length() - 1, sb.length());
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * 获取投标类型
	 */
	private String getTenderType() {
		// Maps the checked button to the server code: unlimited 3, amount 1, rate 2; null if none
		// is checked, a case validateInput already rejects in subCommit.
		String result = null;
		switch (tenderTypeGroup.getCheckedRadioButtonId()) {
		case R.id.type_rdo_default:
			result = "3";
			break;
		case R.id.type_rdo_account:
			result = "1";
			break;
		case R.id.type_rdo_rate:
			result = "2";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 填写表单
	 */
	final void fillForm() {
		// 借款时限动态添加
		periodBoxes = new CheckBox[yuYueInfo.borrow_time.size()];
		// A new row starts at indices 0, 3, 6 and so on.
		for (int i = 0; i < yuYueInfo.borrow_time.size(); i++) {
			if (i % 3 == 0) {
				LinearLayout lin = new LinearLayout(this);
				lin.setOrientation(LinearLayout.HORIZONTAL);
				periodContainer.addView(lin);
			}
			CheckBox checkBox = new CheckBox(this);
			checkBox.setText(yuYueInfo.borrow_time.get(i).name);
			checkBox.setTextColor(getResources().getColor(R.color.white));
			checkBox.setButtonDrawable(R.drawable.checkbox_selector);
			checkBox.setChecked(yuYueInfo.borrow_time.get(i).ischeck);
			// The box is then added to the container's last child, the row created when i % 3 ==
			// 0.
			periodBoxes[i] = checkBox;
			((LinearLayout) periodContainer.getChildAt(periodContainer.getChildCount() - 1)).addView(checkBox);
		}
		periodContainer.invalidate();

		// 借款标种动态添加
		String[] boxTypes = yuYueInfo.borrow_type_name.split(",");
		typeContainer.removeAllViews();
		typeBoxes = new CheckBox[boxTypes.length];
		for (int i = 0; i < typeBoxes.length; i++) {
			if (i % 3 == 0) {
				LinearLayout lin = new LinearLayout(this);
				lin.setOrientation(LinearLayout.HORIZONTAL);
				typeContainer.addView(lin);
			}
			CheckBox checkBox = new CheckBox(this);
			checkBox.setText(boxTypes[i].substring(2));
			checkBox.setTextColor(getResources().getColor(R.color.white));
			checkBox.setButtonDrawable(R.drawable.checkbox_selector);
			// String.subSequence returns a String, so the equals test in selectBorrowTypes and the
			// concatenation in getBorrowTypes both work on it.
			checkBox.setTag(boxTypes[i].subSequence(0, 1));
			typeBoxes[i] = checkBox;
			LinearLayout lin = (LinearLayout) typeContainer.getChildAt(typeContainer.getChildCount() - 1);
			lin.addView(checkBox);
		}

		// Must follow the loop, since it reads the typeBoxes just built.
		selectBorrowTypes();

		periodGroup.setOnCheckedChangeListener(new AutoYuYueCheckListener(this));

		// A saved status of "1" turns the switch on; any other value turns it off.
		if (yuYueInfo.detail.status.equals("1")) {
			autoSwitch.setSwitchStatus(true);
		} else {
			autoSwitch.setSwitchStatus(false);
		}

		// Codes 1 and 2 pick amount or rate; any other number falls to the unlimited button, and a
		// non-numeric code throws NumberFormatException.
		switch (Integer.parseInt(yuYueInfo.detail.tender_type)) {
		default:
			defaultTypeButton.setChecked(true);
			break;
		case 1:
			accountTypeButton.setChecked(true);
			// The saved amount is shown without its fraction, e.g. "500.00" becomes "500"; the
			// value must contain a dot for this substring to work.
			int index = yuYueInfo.detail.tender_account.indexOf(".");
			tenderAccountInput.setText(yuYueInfo.detail.tender_account.substring(0, index));
			break;
		case 2:
			rateTypeButton.setChecked(true);
			tenderRateInput.setText(yuYueInfo.detail.tender_rate);
			break;
		}

		// Unknown repayment ids select the first spinner item, through indexOfArea.
		repaymentSpinner.setSelection(indexOfArea(repaymentTypes, yuYueInfo.detail.repayment_type));
		RadioButton button = null;
		// The saved period type must be 0 or 1 for a button to be found and checked below.
		switch (Integer.parseInt(yuYueInfo.detail.borrow_period_type)) {
		case 0:
			button = (RadioButton) findViewById(R.id.period_rdo_day);
			break;
		case 1:
			button = (RadioButton) findViewById(R.id.period_rdo_month);
			break;
		}
		button.setChecked(true);
	}

	/**
	 * 预约标种
	 */
	private void selectBorrowTypes() {
		// Checks each box whose tag is in the saved comma list, e.g. "1,3" checks the boxes tagged
		// 1 and 3; an empty list leaves all unchecked.
		if (!yuYueInfo.detail.borrow_type.equals("")) {
			String[] temp = yuYueInfo.detail.borrow_type.split(",");
			for (int i = 0; i < typeBoxes.length; i++) {
				for (int j = 0; j < temp.length; j++) {
					if (typeBoxes[i].getTag().equals(temp[j])) {
						typeBoxes[i].setChecked(true);
					}
				}
			}
		}
	}

	/**
	 * 开启网络请求
	 */
	@Override
	public void goPost(ResponseListener responseListener, Request request) {
		// Every request from this screen goes through the application-wide sender, with the reply
		// delivered to the given listener.
		RJSApplication.instance.sendRequest(responseListener, request);
	}

    /**
     * 加载自动预约数据，无网络时显示错误页
     */
	@Override
	protected void onActivityViewCreated() {
		if (NetworkUtils2.isNetworkConnected()) {
			showLoadingProgressBar();
			// Sends no parameters and passes YuYue.class as the result type.
			Request mRequest = GenerateRequest.postSubmit("https://www.lending.example/service/v2/autopre/edit", null, null, YuYue.class);
			goPost(loadListener, mRequest);
		} else {
			ToastUtils.showToast(R.string.netException);
			showErrorLayout();
		}
	}

	@OnClick({ R.id.yuyuetoubiao_btn_commit })
	public void subCommit(View view) {
		switch (view.getId()) {
		case R.id.yuyuetoubiao_btn_commit:
			// Both fields are read whatever the tender type; validateInput checks only the one
			// that matches, yet both are sent.
			String account = tenderAccountInput.getText().toString().trim();
			String rate = tenderRateInput.getText().toString().trim();
			if (validateInput(account, rate)) {
				showLoadingProgressBar();
				Bundle param = new Bundle();
				param.putString("status", autoSwitch.getSwitchStatus() ? "1" : "0");
				param.putString("tender_type", getTenderType());
				param.putString("tender_account", account);
				param.putString("tender_rate", rate);
				// The spinner's items must be Area objects for this cast to succeed.
				param.putString("repayment_type", ((Area) repaymentSpinner.getSelectedItem()).id);
				param.putString("borrow_period_type", periodGroup.getCheckedRadioButtonId() == R.id.period_rdo_day ? "0" : "1");
				param.putString("borrow_period", getBorrowTimes());
				param.putString("borrow_type", getBorrowTypes());
				// Calls getBorrowTypes a second time just for the debug log.
				LogUtil.debug("选中的", getBorrowTypes());
				// Lists the same eight keys that were put into the Bundle above.
				String[] params = { "status", "tender_type", "tender_account", "tender_rate", "repayment_type", "borrow_period_type", "borrow_period", "borrow_type" };
				Request mRequest = GenerateRequest.postSubmit("https://www.lending.example/service/v2/autopre/doedit", param, params, null);
				goPost(submitListener, mRequest);
			}
			break;
		default:
			break;
		}
	}
}
