/*
 * Four int statuses and counts, plus the bank logo and the card tail as text.
 */
package com.wellarel.android.eneitynew;

/**
 * 认证状态 (reply of user/userstatus); each status is 1 when verified.
 */
public class UserInfo {
	public int id_status, phone_status, email_status, bank_count;
	// 银行图标、卡号尾号
	public String logo, bank_num;
}
