package com.wellarel.android.eneitynew;

import java.util.List;

/**
 * 充值记录 (reply of capital/chargelog)
 */
public class ChongzhiList {
	public List<UserItemBean> list;
}
