/*
 * Keeps the login session token and the remember-login flag in two SharedPreferences files. The
 * token is stored encrypted with Security.encrypt, keyed by NetworkUtils.getShortDeviceId, and
 * each read decrypts it with the same key. An empty token is stored and returned as is, and
 * isLoggedIn treats empty as logged out. Every write uses commit, so it finishes before the method
 * returns.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.wellarel.android.ui.RJSApplication;

/**
 * 存储用户登录session
 * 
 */
public class SessionStore {

	/**
	 * 退出登录
	 */
	public static void clearSession() {
		// Clears only the session file. need_save in the save file survives logout.
		SharedPreferences preferences = RJSApplication.getAppContext().getSharedPreferences("com.wellarel.android.session",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 保存token
	 * 
	 * @param sessionToken
	 */
	public static void saveSessionToken(String sessionToken) {
		SharedPreferences preferences = RJSApplication.getAppContext().getSharedPreferences("com.wellarel.android.session",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		// An empty token skips encryption, so reading it back yields "" and isLoggedIn reports
		// false.
		if(!"".equals(sessionToken)){
			String securitySessionToken = Security.encrypt(sessionToken, NetworkUtils.getShortDeviceId(RJSApplication.getAppContext()));
			editor.putString("session_token_security", securitySessionToken);
		}else{
			editor.putString("session_token_security", sessionToken);
		}
		editor.commit();

	}

	/***
	 * 保存记住用户名或手机登录
	 * 
	 * @param needSave
	 */
	public static void saveNeedSave(boolean needSave) {
		SharedPreferences preferences = RJSApplication.getAppContext().getSharedPreferences("com.wellarel.android.save",
				Context.MODE_APPEND);
		Editor editor = preferences.edit();
		editor.putBoolean("need_save", needSave);
		editor.commit();

	}

	/**
	 * 获取token
	 */
	public static String getSessionToken() {
		SharedPreferences preferences = RJSApplication.getAppContext().getSharedPreferences("com.wellarel.android.session",
				Context.MODE_APPEND);
		String securitySessionToken = preferences.getString("session_token_security", "");

		String token = "";
		if(!"".equals(securitySessionToken)){
			// The key comes from the same call as in saveSessionToken, so both must see the same
			// device id for the token to round-trip.
			token = Security.decrypt(securitySessionToken, NetworkUtils.getShortDeviceId(RJSApplication.getAppContext()));
		}else{
			token = securitySessionToken; 
		}
		return token;
	}

	/**
	 * 是否已经登录
	 */
	public static boolean isLoggedIn() {
		// Reads and decrypts the stored token on every call.
		return !getSessionToken().equals("");
	}

	/***
	 * 获取记录用户
	 */
	public static boolean isNeedSave() {
		SharedPreferences preferences = RJSApplication.getAppContext().getSharedPreferences("com.wellarel.android.save",
				Context.MODE_APPEND);

		// Defaults to false when the flag was never saved.
		return preferences.getBoolean("need_save", false);
	}
}
