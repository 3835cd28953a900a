/*
 * Handles payment results posted as JSON strings in msg.obj; only messages with what 1 are parsed,
 * and each outcome is shown as a dialog on the recharge activity. A paid success also sends a
 * local MONEY_CHANGE broadcast, so receivers registered for it learn that the balance changed.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.wellarel.android.lianlian.BaseHelper;

import org.json.JSONObject;

class PaymentResultHandler extends Handler {
	final UserRechargeActivity activity;

	PaymentResultHandler(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String strRet = (String) msg.obj;
		switch (msg.what) {
		case 1:
			JSONObject objContent = BaseHelper.string2JSON(strRet);
			// optString turns missing keys into empty strings, so a reply without ret_code falls
			// through to the final else and shows ret_msg.
			String retCode = objContent.optString("ret_code");
			String retMsg = objContent.optString("ret_msg");

			// 成功
			if ("0000".equals(retCode)) {
				if ("SUCCESS".equalsIgnoreCase(objContent.optString("result_pay"))) {
					BaseHelper.showDialog(activity, "提示", "支付成功");

					Intent intent = new Intent("com.wellarel.android.PersonFragment.MONEY_CHANGE");
					LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
				} else {
					BaseHelper.showDialog(activity, "提示", retMsg);
				}
			} else if ("2008".equals(retCode)) {// 订单处理中
				// A processing order shows its message only when result_pay is PROCESSING;
				// otherwise no dialog appears.
				if ("PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"))) {
					BaseHelper.showDialog(activity, "提示", objContent.optString("ret_msg"));
				}
			} else if ("9999".equals(retCode)) {
				// Only this case attaches a listener, PayFailDialogListener, built with this
				// handler.
				BaseHelper.showDialog(activity, "提示", "因连连支付系统优化调整，请尝试开通银联在线支付功能",
						new PayFailDialogListener(this));
			} else {
				BaseHelper.showDialog(activity, "提示", retMsg);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
