/*
 * Reply fields filled by name: the card list as Bank entries, the balances as text, and the
 * account's real name.
 */
package com.wellarel.android.eneity;

import java.util.List;

/**
 * 提现信息 (reply of capital/withdraw)
 */
public class WithdrawInfo {
	/**
	 * bank_id of the card used last time; 0 when there is none.
	 */
	public int last_bank_id;
	public List<Bank> banklist;
	// 账户余额、免费提现额度
	public String account_money, free_money;
	public String real_name;
}
