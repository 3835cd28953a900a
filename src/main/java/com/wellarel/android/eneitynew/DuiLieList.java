package com.wellarel.android.eneitynew;

import java.util.List;

/**
 * 队列 list
 */
public class DuiLieList {
	public List<UserItemBean> list;
}
