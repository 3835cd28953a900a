/*
 * Holds a QQ login response with an integer ret plus string tokens and flags; toString prints
 * every field, including access_token and pay_token.
 */
package com.wellarel.android.eneity;

/**
 * QQ登录对象
 */
public class QQAccount {
	
	public int ret;
	public String pay_token,pf,pfkey,openid,msg,access_token,sendinstall,expires_in,installwording;
	
	@Override
	public String toString() {
		return "QQAccount[" + ret+ "," + pay_token + "," + pf + "," + sendinstall + "," + expires_in + "," + openid + "," + pfkey + "," + msg + ","+ access_token + "," + installwording + "]";
	}
}
