/*
 * Static queries about the device and its connection: model, a short device id, software version,
 * a connection-type code and an operator code. Telephony lookups go through getTelephonyManager,
 * which yields null for a null Context, and each caller then returns a default. Connection type is
 * resolved in two steps: getNetworkType2 classifies the active network as a NetworkType, and
 * getNetworkTypeCode turns that into 1 to 4.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtils {
	/**
	 * 设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 获取deviceId
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getShortDeviceId(Context ctx) {
		TelephonyManager tm = getTelephonyManager(ctx);
		// This fixed fallback is returned unless the device id has at least 8 characters, in which
		// case its first 8 are used.
		String deviceId = "12345678";
		if (tm != null && tm.getDeviceId() != null
				&& tm.getDeviceId().length() >= 8) {
			deviceId = tm.getDeviceId().substring(0, 8);
		}
		return deviceId;
	}

	/**
	 * 获取设备软件版本号
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getSoftwareVersion(Context ctx) {
		TelephonyManager tm = getTelephonyManager(ctx);
		if (tm == null) {
			return "";
		}

		return (tm == null) ? "" : tm.getDeviceSoftwareVersion();
	}

	/**
	 * 获取联网方式
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getNetworkTypeCode(Context ctx) {
		// Example: an active Wi-Fi network gives WIFI and so 1, and no active network gives OTHER
		// and so 4.
		int type = 4;
		NetworkType netType = getNetworkType2(ctx);
		switch (netType) {
		case WIFI:
			type = 1;
			break;
		case MOBILE:
			type = 2;
			break;
		case GPRS:
			type = 3;
			break;
		default:
			type = 4;
			break;
		}

		return type;
	}

	/**
	 * 获取运营商
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getOperatorCode(Context ctx) {
		TelephonyManager tm = getTelephonyManager(ctx);
		if (tm == null) {
			return 4;
		}
		String operator = tm.getNetworkOperator();
		// 4 is returned both when there is no telephony service and when the operator string is
		// null or empty.
		if (operator == null || "".equals(operator)) {
			return 4;
		}
		// The first three characters are dropped and the rest is compared. Example: a
		// five-character operator ending in 01 leaves 01 and returns 3, and an unmatched remainder
		// returns -1.
		operator = operator.substring(3);
		int code = -1;
		if ("00".equals(operator)) {
			code = 1;
		} else if ("01".equals(operator)) {
			code = 3;
		} else if ("03".equals(operator)) {
			code = 2;
		}

		return code;
	}

	private static TelephonyManager getTelephonyManager(Context ctx) {
		return (ctx == null) ? null : (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// 获取网络类型
	private static NetworkType getNetworkType2(Context context) {
		if (context == null) {
			return null;
		}
		NetworkType netType = NetworkType.OTHER;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null)
			return NetworkType.OTHER;
		// Wi-Fi is recognised by the type name. Anything else is classified by the telephony
		// network type: EDGE and GPRS become GPRS, HSDPA, UMTS and HSPA become MOBILE, and every
		// other type becomes OTHER.
		if ("WIFI".equalsIgnoreCase(info.getTypeName())) {
			netType = NetworkType.WIFI;
		} else {
			TelephonyManager teleMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			switch (teleMgr.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_EDGE:
				netType = NetworkType.GPRS;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				netType = NetworkType.GPRS;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				netType = NetworkType.MOBILE;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				netType = NetworkType.MOBILE;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				netType = NetworkType.MOBILE;
				break;
			default:
				netType = NetworkType.OTHER;
			}
		}
		return netType;
	}
}
