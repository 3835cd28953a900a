/*
 * Serializable, so one card can be passed between screens. The int flags hold the card's state;
 * every other field stays text, as the reply sends it.
 */
package com.wellarel.android.eneitynew;

import java.io.Serializable;

/**
 * 加息卡
 */
public class JiaXika implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	// 加息利率 (percent), 使用条件
	public String props_value, props_attr;
	/**
	 * Expiry in epoch seconds.
	 */
	public String jxk_time;
	/**
	 * 0 usable, 1 expired, 2 used.
	 */
	public int jxk_flag;
	public int zz_flag;
}
