/*
 * Wraps the reply's investment list, one Touzi row each.
 */
package com.wellarel.android.eneitynew;

import java.util.List;

/**
 * 投资记录 list
 */
public class UserListBean {
	public List<Touzi> list;
}
