/*
 * Screen for sending a red packet. On creation it fills the type and range spinners and requests a
 * tip from the server. The send button validates amount, count and comment into fields and then
 * shows a confirmation dialog. submitRedpacket posts everything to the add endpoint, along with
 * the selected spinner codes and the device IP. Each item list must stay in the same order as its
 * spinner, because submission indexes the list by the selected position.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.DialogHongbaoPinclass;
import com.wellarel.android.ui.fragment.TimePickerDialog;
import com.wellarel.android.ui.listener.DecimalInputWatcher;
import com.wellarel.android.utils.ToastUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

/**
 * 红包发送页面
 * 
 */
@InjectActivity(id = R.layout.activity_sendredpacket)
public class RedpacketSendActivity extends BaseActivity {

	@ViewInject(R.id.spinner_types)
	private Spinner typeSpinner;
	@ViewInject(R.id.spinner_range)
	private Spinner rangeSpinner;
	@ViewInject(R.id.view_options)
	View optionsView;
	private SimpleAdapter typeAdapter;
	private SimpleAdapter rangeAdapter;
	/**
	 * Each map holds "name", the label the spinner shows, and "type", the code sent to the server;
	 * a list index equals its spinner position.
	 */
	private List<HashMap<String, String>> typeItems;
	private List<HashMap<String, String>> rangeItems;
	/**
	 * 红包金额
	 */
	@ViewInject(R.id.edit_amount)
	private EditText amountInput;
	/**
	 * 红包个数
	 */
	@ViewInject(R.id.edit_count)
	private EditText countInput;
	/**
	 * 红包评论词
	 */
	@ViewInject(R.id.edit_comment)
	private EditText commentInput;

	@ViewInject(R.id.text_tip)
	TextView tipText;
	@ViewInject(R.id.view_pin)
	View pinView;
	/**
	 * Sent as pinPass. This class only reads it, so it is null unless other code in the package
	 * assigns it before submission.
	 */
	String pinPassword;
	/**
	 * Sent as scheduleTime; it stays 0, the long default, until something assigns it.
	 */
	long scheduleTime;
	/**
	 * Filled step by step by validateInput, so after a failed check the earlier fields may already
	 * hold new values.
	 */
	private String redpacketCount;
	private String redpacketAmount;
	private String commentText;

	/**
	 * 发送红包请求的响应监听
	 */
	private ResponseListener sendListener = new SendResponseListener(this);

	private String formatIpAddress(int ipAddressInt) {
		return new StringBuilder().append(ipAddressInt & 0xFF).append(".")
				.append(ipAddressInt >> 8 & 0xFF).append(".")
				.append(ipAddressInt >> 16 & 0xFF).append(".")
				.append(ipAddressInt >> 24 & 0xFF).toString();
	}

	/**
	 * 请求发送红包提示
	 */
	private void requestShowTag() {
		// Shows the loading bar, then posts the inherited user's uid; TagResponseListener handles
		// the reply.
		showLoadingProgressBar();
		HashMap parmsMap = new HashMap();
		parmsMap.put("uid", user.uid);
		goPost(new TagResponseListener(this), GenerateRequest.postSubmit(
				"https://japi.service.example/service/v1/redEnvelope/getShowTag.json", parmsMap, null));
	}

	/**
	 * Builds the option lists that the spinners show. In both lists the first entry has code "0"
	 * and the second has code "1". Reordering entries changes which code submitRedpacket sends for
	 * a given spinner position.
	 */
	private void initRedpacketTypes() {
		this.typeItems = new ArrayList();
		// A new map per option, so each list entry is a distinct object even though the variable
		// is reused.
		HashMap item = new HashMap();
		item.put("name", "手气红包");
		item.put("type", "0");
		this.typeItems.add(item);

		item = new HashMap();
		item.put("name", "等额红包");
		item.put("type", "1");
		this.typeItems.add(item);

		this.rangeItems = new ArrayList();
		item = new HashMap();
		item.put("name", "普通红包");
		item.put("type", "0");
		this.rangeItems.add(item);

		item = new HashMap();
		item.put("name", "VIP4专享");
		item.put("type", "1");
		this.rangeItems.add(item);
	}

	/**
	 * Checks amount, then count, then comment, stopping at the first empty required field with a
	 * toast and returning false. For example, amount "5" with an empty count stores "5" in
	 * redpacketAmount, shows the count toast and returns false.
	 */
	private boolean validateInput() {
		String amount;
		String sendCount;
		String comment;
		boolean isAllSuccess = false;

		amount = this.amountInput.getText().toString().trim();
		if (amount.equals("")) {
			ToastUtils.showToast("请输入红包金额!");
		} else {
			this.redpacketAmount = amount;
			sendCount = this.countInput.getText().toString().trim();
			if (sendCount.equals("")) {
				ToastUtils.showToast("请输入红包个数!");
			} else {
				this.redpacketCount = sendCount;
				comment = this.commentInput.getText().toString().trim();
				if (comment.equals("")) {
					// A blank comment is replaced by the hint text shown in the empty field.
					this.commentText = this.commentInput.getHint().toString();
				} else {
					this.commentText = comment;
				}
				isAllSuccess = true;
			}
		}
		return isAllSuccess;
	}

	/**
	 * 获取本地ip地址
	 */
	private String getLocalIpAddress() {
		// Returns null when there is no active network, when the network is neither mobile nor
		// Wi-Fi, or when interface enumeration throws. Each of these cases also shows the
		// connection-error toast.
		String ipAddress = null;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null) {
			ToastUtils.showToast(R.string.send_connecterror);
		} else {
			switch (networkInfo.getType()) {
			// On mobile data it walks every interface and keeps the last non-loopback address
			// seen, which can be an IPv6 address in text form.
			case ConnectivityManager.TYPE_MOBILE:
				try {
					for (Enumeration en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = (NetworkInterface) en
								.nextElement();
						for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
								.hasMoreElements();) {
							InetAddress inetAddress = (InetAddress) enumIpAddr
									.nextElement();
							if (!inetAddress.isLoopbackAddress()) {
								ipAddress = inetAddress.getHostAddress()
										.toString();
							}
						}
					}
				} catch (SocketException e) {
					ToastUtils.showToast(R.string.send_connecterror);
				}
				break;
			case ConnectivityManager.TYPE_WIFI:
				// On Wi-Fi the address comes from the connection info as a packed int, which
				// formatIpAddress converts.
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				ipAddress = formatIpAddress(wifiInfo.getIpAddress());
				break;
			default:
				ToastUtils.showToast(R.string.send_connecterror);
				break;
			}
		}
		return ipAddress;
	}

	/**
	 * 显示发送红包确认对话框
	 */
	private void showConfirmDialog() {
		// The title re-reads the amount field instead of using redpacketAmount. Both hold the same
		// trimmed text, because validateInput ran just before. For example, an amount of "8.88"
		// yields "您将发放8.88元的红包".
		Bundle bundle = new Bundle();
		bundle.putString("title", "您将发放"
				+ this.amountInput.getText().toString().trim() + "元的红包");

		DialogHongbaoPinclass dialog = DialogHongbaoPinclass
				.getInstance(bundle);

		// The listener gets both this activity and the dialog instance it is attached to.
		dialog.setOnBtnClick(new PasswordConfirmListener(this, dialog));
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * 显示时间选择对话框
	 */
	private void showPinDialog() {
		// Opens a TimePickerDialog, whatever the method name suggests; SelectionConfirmListener
		// receives both this activity and the dialog.
		TimePickerDialog dialog = new TimePickerDialog(this);
		dialog.setListener(new SelectionConfirmListener(this, dialog));
		dialog.show();
	}

	/**
	 * 发送红包
	 */
	final void submitRedpacket() {
		// Expects a prior successful validateInput, so that count, amount and comment are filled.
		// kind is always 0, and type and rangeType are the codes at the spinners' selected
		// positions.
		showLoadingProgressBar();
		HashMap parmsMap = new HashMap();
		parmsMap.put("uid", user.uid);
		parmsMap.put("kind", Integer.valueOf(0));
		parmsMap.put("type",
				this.typeItems.get(this.typeSpinner.getSelectedItemPosition())
						.get("type"));
		parmsMap.put(
				"rangeType",
				this.rangeItems.get(this.rangeSpinner.getSelectedItemPosition())
						.get("type"));
		parmsMap.put("maxCount", this.redpacketCount);
		parmsMap.put("money", this.redpacketAmount);
		parmsMap.put("comment", this.commentText);
		parmsMap.put("scheduleTime", Long.valueOf(this.scheduleTime));
		// getLocalIpAddress may toast and return null; the request is still posted, with a null
		// clientIp.
		parmsMap.put("clientIp", getLocalIpAddress());
		parmsMap.put("pinPass", this.pinPassword);

		goPost(this.sendListener,
				GenerateRequest.postSubmit(
						"https://japi.service.example/service/v1/redEnvelope/add.json", parmsMap, null));
	}

	@OnClick({ R.id.button_send, R.id.view_pin })
	public void OnClick(View v) {
		// Send opens the confirmation dialog only after validation passes; the view_pin row opens
		// the time picker.
		switch (v.getId()) {
		case R.id.button_send:
			if (validateInput())
				showConfirmDialog();
			break;
		case R.id.view_pin:
			showPinDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityViewCreated() {
		// The lists must exist before the adapters below wrap them.
		initRedpacketTypes();

		// SimpleAdapter writes each map's "name" value into item_content of item_simple_spinner.
		this.typeAdapter = new SimpleAdapter(this, this.typeItems,
				R.layout.item_simple_spinner, new String[] { "name" },
				new int[] { R.id.item_content });
		this.typeSpinner.setAdapter(this.typeAdapter);
		this.rangeAdapter = new SimpleAdapter(this, this.rangeItems,
				R.layout.item_simple_spinner, new String[] { "name" },
				new int[] { R.id.item_content });
		this.rangeSpinner.setAdapter(this.rangeAdapter);
		// Attaches DecimalInputWatcher to the amount field.
		this.amountInput.addTextChangedListener(new DecimalInputWatcher(
				this.amountInput));
		// The tip request runs once per view creation, after both spinners have adapters.
		requestShowTag();
	}
}
