/*
 * Serializable holder for the auto-bid mode, amount and annual rate, each kept as text.
 */
package com.wellarel.android.eneity;

import java.io.Serializable;

public class AutoSetSumModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String tender_type;//方式
	public String tender_account;//最低投资金额，或者设定的值
	public String tender_rate;//年化利率
}
