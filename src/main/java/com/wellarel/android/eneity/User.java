/*
 * Three public text fields that the reply fills by matching names.
 */
package com.wellarel.android.eneity;

/**
 * 用户基础资料 (reply of user/userinfo)
 */
public class User {
	public String uid, username, userphone;
}
