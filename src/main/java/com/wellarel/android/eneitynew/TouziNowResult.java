/*
 * Serializable, so the outcome can be handed to another screen. The amounts are floats, while the
 * invest id and the profit info stay text.
 */
package com.wellarel.android.eneitynew;

import java.io.Serializable;

/**
 * 投资结果
 */
public class TouziNowResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public String invest_id;
	public float reward_money, investor_interest, account_money, invest_money;
	public String extend_profit_info;
	/**
	 * 1 when a contract is to be signed.
	 */
	public int signFlag;
}
