/*
 * A user name and three booleans, filled from the reply by name.
 */
package com.wellarel.android.eneitynew;

/**
 * 我的好友: an invited user and which steps they have done.
 */
public class PersonFriend {
	public String userName;
	public boolean idStatus, phoneStatus, investStatus;
}
